/*
 * Checks the WGS84-to-GCJ02 conversion: a Beijing point must move to known coordinates within 1e-6
 * degrees, while a Paris point, outside China, must come back exactly unchanged (delta 0).
 */
package com.evmero.hband.util;

import static org.junit.Assert.assertEquals;

import com.amap.api.maps2d.model.LatLng;

import org.junit.Test;

public class GPSConverterUtilsTest {

    @Test
    public void convertsPointsInChinaAndLeavesOthersAlone() {
        LatLng beijing = GPSConverterUtils.WGS84_To_GCJ02(39.915, 116.404);
        assertEquals(39.91640428150164, beijing.latitude, 1e-6);
        assertEquals(116.41024449916938, beijing.longitude, 1e-6);
        LatLng paris = GPSConverterUtils.WGS84_To_GCJ02(48.8566, 2.3522);
        assertEquals(48.8566, paris.latitude, 0);
        assertEquals(2.3522, paris.longitude, 0);
    }
}
