/*
 * Robolectric tests of the launcher home screen. The first checks that the application is an
 * HBandApplication, that launch started BluetoothService, and that the title and connection text
 * show the unconnected state. The second connects WatchStandIn before building MainActivity. It
 * then checks that the connection text follows the watch connecting and later dropping.
 */
package com.evmero.hband.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;


import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeScreenWithTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HBandApplication);
        // getNextStartedService reads the Intent that Robolectric recorded when the application
        // started the service; the service itself is not run here.
        assertEquals(BluetoothService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("HBand", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals("未连接手表", ((TextView) activity.findViewById(R.id.tvConnectState)).getText().toString());
    }

    @Test
    public void homeFollowsTheWatchConnectingAndDropping() {
        WatchStandIn watch = WatchStandIn.connect(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tvConnectState);
        assertEquals("已连接：HBand Watch", state.getText().toString());
        watch.disconnect();
        // Robolectric's paused main looper holds posted work until idle runs it, and the assertion
        // below depends on that.
        shadowOf(getMainLooper()).idle();
        assertEquals("未连接手表", state.getText().toString());
    }
}
