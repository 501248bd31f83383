package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps client (its real client needs Google Play services).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
