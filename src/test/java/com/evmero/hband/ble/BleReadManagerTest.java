/*
 * Checks what a connection stores in SpUtil preferences from the functions the watch reports, and
 * that a second watch with different settings overwrites each stored value. The first connect uses
 * the watch as WatchStandIn sets it up. install then gives a new watch whose fields are changed
 * before connectApp runs.
 */
package com.evmero.hband.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BleReadManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storesTheFunctionsTheWatchReportsThenReadsTheDayAndTheWorkouts() {
        WatchStandIn.connect(app);
        // These key strings must match the keys the reader writes exactly, letter for letter.
        assertEquals(0, SpUtil.getInt(app, "function_cpu_type", -1));
        assertTrue(SpUtil.getBoolean(app, "fuction_blood_glucose_multiple_adjusting", false));
        assertEquals("[{\"packageIndex\":1,\"imgCrcId\":0},{\"packageIndex\":2,\"imgCrcId\":77}]",
                SpUtil.getString(app, "ui_server_baseinfo", ""));

        WatchStandIn jieLi = WatchStandIn.install(app);
        jieLi.cpuType = 1;
        jieLi.customUIType = 50;
        jieLi.bloodGlucoseMultipleAdjusting = false;
        // An empty face list is stored as [] rather than leaving the earlier list in place.
        jieLi.serverFaces = new int[0][];
        jieLi.connectApp();
        assertEquals(1, SpUtil.getInt(app, "function_cpu_type", -1));
        assertEquals("{\"customUIType\":50}", SpUtil.getString(app, "ui_coustom_baseinfo", ""));
        assertFalse(SpUtil.getBoolean(app, "fuction_blood_glucose_multiple_adjusting", true));
        assertEquals("[]", SpUtil.getString(app, "ui_server_baseinfo", ""));
        // with no server faces the read goes on: the day, then the workouts
        assertEquals(4660, SqlHelperUtil.getInstance().getNewestSportModelCrc());
    }
}
