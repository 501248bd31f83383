package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

/**
 * Stand-in for the Google Maps MapView (its real client needs Google Play services): no tiles;
 * it calls back onMapReady once created and draws the map's lines and markers around the camera
 * target (Web Mercator scale at the camera's zoom).
 */
public class MapView extends FrameLayout {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        map = new GoogleMap(this, options.camera);
    }

    /**
     * Empty here, unlike the real MapView, which needs each lifecycle call forwarded to it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Ignores the camera's tilt and bearing, which the real map applies.
     */
    private float[] toPoint(LatLng point, CameraPosition camera) {
        double scale = 256 * Math.pow(2, camera.zoom) / 360;
        double x = (point.longitude - camera.target.longitude) * scale;
        double y = (mercator(camera.target.latitude) - mercator(point.latitude)) * scale;
        return new float[]{(float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y)};
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        if (camera == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            float[] last = null;
            for (LatLng point : line.getPoints()) {
                float[] p = toPoint(point, camera);
                if (last != null) canvas.drawLine(last[0], last[1], p[0], p[1], paint);
                last = p;
            }
        }
        for (Marker marker : map.getMarkers()) {
            float[] p = toPoint(marker.getPosition(), camera);
            // A marker without an icon is not drawn here; the real map shows a default pin.
            if (marker.getIcon() != null) {
                canvas.drawBitmap(marker.getIcon().getBitmap(), p[0] - marker.getIcon().getBitmap().getWidth() / 2f,
                        p[1] - marker.getIcon().getBitmap().getHeight(), null);
            }
        }
    }
}
