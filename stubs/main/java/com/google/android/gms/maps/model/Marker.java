package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps client (its real client needs Google Play services): a marker on
 * the map.
 */
public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
