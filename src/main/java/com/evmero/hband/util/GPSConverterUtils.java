/*
 * Shifts WGS-84 coordinates into GCJ-02 for the map library's LatLng. Points outside a fixed
 * lat/lng rectangle are returned unchanged. Inside it, two series give offsets in meters, which
 * are turned into degrees with the ellipsoid constants A and EE and added to the input.
 */
package com.evmero.hband.util;

import com.amap.api.maps2d.model.LatLng;

/**
 * 坐标转换：WGS-84（GPS）转 GCJ-02（高德地图），中国以外不转换
 */
public class GPSConverterUtils {
    private static final double PI = Math.PI;
    /**
     * 克拉索夫斯基椭球的长半轴和偏心率平方
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static LatLng WGS84_To_GCJ02(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new LatLng(lat, lng);
        }
        // Both series take the point relative to longitude 105 and latitude 35, as x and y.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // magic * sqrtMagic is (1 - EE sin^2 lat)^1.5, so A(1 - EE) divided by it is the meridian
        // radius; dividing the meter offset by that radius times PI/180 gives degrees of latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        // The longitude offset uses the prime-vertical radius A / sqrt(1 - EE sin^2 lat) times cos
        // lat, the radius of that latitude's circle.
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    private static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
