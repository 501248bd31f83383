/*
 * Robolectric tests of ClassicBTControlActivity, opened through the home screen's 蓝牙通话 entry. The
 * watch's classic Bluetooth state is driven through WatchStandIn fields and frames fed to
 * KDeviceBTHandler. The tests cover the text and button shown for a reported state, and an open
 * that shows the settings hint by 30 s and then connects on retry. They also check that a report
 * arriving during an open enables the button again.
 */
package com.evmero.hband.activity.binderbluetooth3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evmero.hband.HBandApplication;
import com.evmero.hband.Home;
import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.ble.readmanager.KDeviceBTHandler;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClassicBTControlActivityTest {
    private WatchStandIn watch;

    @Before
    public void connectToTheWatch() {
        // The shared setup only installs the watch; each test decides whether to connect.
        watch = WatchStandIn.install(RuntimeEnvironment.getApplication());
    }

    private void connect() {
        // Creating the service and idling the main looper runs its connection to the installed
        // watch. The assertion stops the test early if no connection was made.
        Robolectric.buildService(BluetoothService.class).create();
        shadowOf(getMainLooper()).idle();
        assertTrue(HBandApplication.isConnected());
    }

    @Test
    public void showsTheStateTheWatchReports() {
        // The state is set before connecting, so it is already in place when the app first reads
        // the watch.
        watch.btStatus = 1;
        watch.btSwitch = 2;
        connect();
        ClassicBTControlActivity activity = openFromHome();
        assertEquals("已连接", activity.btnBTOpt.getText().toString());
        assertEquals("手表的经典蓝牙已连接，可以通话和播放音乐", activity.tvBTStatus.getText().toString());
    }

    private ClassicBTControlActivity openFromHome() {
        // Home.tap returns the Intent the home entry started, so the activity is built with
        // whatever extras the home screen supplied.
        ClassicBTControlActivity activity = Robolectric.buildActivity(ClassicBTControlActivity.class, Home.tap("蓝牙通话")).setup().get();
        // Runs work that the activity posted during setup before the assertions.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void openBTTimesOutTwiceWithASilentWatchThenConnectsWhenItAnswers() {
        // With answering turned off, the open request is taken but the connection never completes,
        // so the app runs into its time limits.
        watch.answerBTConnect = false;
        connect();
        ClassicBTControlActivity activity = openFromHome();
        assertEquals("手表的经典蓝牙未开启", activity.tvBTStatus.getText().toString());
        assertEquals("开启", activity.btnBTOpt.getText().toString());
        activity.btnBTOpt.performClick();
        // The disabled button and the visible loading view are checked before any idle, so the
        // click updates them synchronously.
        assertFalse(activity.btnBTOpt.isEnabled());
        assertEquals(View.VISIBLE, activity.vLoading.getVisibility());
        shadowOf(getMainLooper()).idle();
        // the watch opened BT and reports broadcasting: the app connects
        assertEquals(2, watch.btSwitch);
        assertEquals("手表的经典蓝牙已开启，未连接", activity.tvBTStatus.getText().toString());

        // The settings panel is still hidden after 15 s of looper time and shown by 30 s, so a
        // change that moves that point fails this test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.INVISIBLE, activity.cl2SettingBT.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, activity.cl2SettingBT.getVisibility());
        assertEquals(View.INVISIBLE, activity.vLoading.getVisibility());
        assertEquals("重新连接", activity.btnBTOpt.getText().toString());
        assertTrue(activity.btnBTOpt.isEnabled());
        assertEquals("请到系统蓝牙设置里连接 HBand Watch", activity.tv2Setting.getText().toString());

        // Answering is turned on before the retry; 3 s of looper time is enough for the connection
        // to finish.
        watch.answerBTConnect = true;
        activity.btnBTOpt.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, watch.btStatus);
        assertEquals("已连接", activity.btnBTOpt.getText().toString());
        assertEquals("手表的经典蓝牙已连接，可以通话和播放音乐", activity.tvBTStatus.getText().toString());
        assertEquals(View.INVISIBLE, activity.vLoading.getVisibility());

        activity.btn2Setting.performClick();
        shadowOf(getMainLooper()).idle();
        // The settings button is checked by the action of the Intent it starts, the system
        // Bluetooth settings screen.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aDisconnectReportWhileOpeningLetsTheButtonOpenAgain() {
        ClassicBTControlActivity activity = openFromHome();
        // This test never calls connect(). The frame goes straight to the handler singleton, and
        // the same frame is sent again while the open is in progress.
        KDeviceBTHandler.getInstance().handler(BleProfile.frame((byte) 0xBD, 0x03, 1, 0, 0, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
        activity.btnBTOpt.performClick();
        // The button is disabled right after the click, as in the open test above.
        assertFalse(activity.btnBTOpt.isEnabled());
        // the watch reports its classic BT disconnected and off: the button is offered again and works
        KDeviceBTHandler.getInstance().handler(BleProfile.frame((byte) 0xBD, 0x03, 1, 0, 0, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.btnBTOpt.isEnabled());
        // A second click starts a new attempt, shown by the button disabling again and the loading
        // view appearing.
        activity.btnBTOpt.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.btnBTOpt.isEnabled());
        assertEquals(View.VISIBLE, activity.vLoading.getVisibility());
    }
}
