/*
 * Drives the in-house test screen and its low-power page under Robolectric against a WatchStandIn
 * connected before each test. The first test clicks switches on one ShowBackActivity, then builds
 * a second one to see which states a fresh screen reads back and whether the low-power row starts
 * LowPowerSettingActivity. The second test sets low-power values from the two wheels and reads
 * them back from the watch, so each click must be idled through before the next read.
 */
package com.evmero.hband.activity.connected.backdoor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.view.wheelview.LoopView;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowBackActivityTest {
    private WatchStandIn watch;

    @Before
    public void connectToTheWatch() {
        watch = WatchStandIn.connect(RuntimeEnvironment.getApplication());
    }

    /**
     * Home.tap with the menu label yields the intent the home screen would send, so the activity
     * starts as if opened from that entry.
     */
    private ShowBackActivity openFromHome() {
        return Robolectric.buildActivity(ShowBackActivity.class, Home.tap("内测功能")).setup().get();
    }

    @Test
    public void bindsEveryControlKeepsSwitchesAndOpensLowPower() {
        ShowBackActivity activity = openFromHome();
        assertNotNull(activity.rbSynDataType);
        assertNotNull(activity.vJL);
        assertNotNull(activity.tvConnectTestCount);
        activity.mCheckBoxSch10.performClick();
        // Each click is followed by idling the main looper, so work the click handler posts has
        // run before the next step or assertion.
        shadowOf(getMainLooper()).idle();
        activity.mCheckBoxGps.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        // The hrv row carries no assertion; the test only needs its click to run without throwing.
        activity.findViewById(R.id.hrv).performClick();
        shadowOf(getMainLooper()).idle();

        // A second activity built from scratch must show the switch states the clicks above left
        // behind: Sch10 off and GPS on.
        ShowBackActivity reopened = openFromHome();
        assertFalse(reopened.mCheckBoxSch10.isChecked());
        assertEquals(true, reopened.mCheckBoxGps.isChecked());

        reopened.findViewById(R.id.low_power).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(reopened).getNextStartedActivity();
        assertEquals(LowPowerSettingActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Scrolls a LoopView by a whole number of items with one down-up gesture at the same x;
     * positive counts move the finger up, negative ones down.
     */
    private static void drag(LoopView wheel, int items) {
        long now = SystemClock.uptimeMillis();
        // One item is taken as twice 12 scaled pixels, so at a scaledDensity of 2 a drag of 8
        // items moves the finger 8 * 48 = 384 pixels.
        float itemHeight = wheel.getResources().getDisplayMetrics().scaledDensity * 12 * 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 100 - items * itemHeight, 0));
    }

    @Test
    public void lowPowerSetThenReadRoundTripsThroughTheWatch() {
        LowPowerSettingActivity activity = Robolectric.buildActivity(LowPowerSettingActivity.class).setup().get();
        assertEquals("低功耗内测", activity.tvHead.getText().toString());
        assertEquals("功能是否支持：true", activity.tvSupport.getText().toString());
        // untouched wheels show what a set sends
        assertEquals("8", activity.mLooperNotify.getSelectedItem());
        assertEquals("5", activity.mLooperShocktime.getSelectedItem());
        // The first set sends the wheels' untouched values, which land in lowPower[1] as 8 and
        // lowPower[5] as 5.
        activity.findViewById(R.id.setting_lowpower_open).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(8, watch.lowPower[1]);
        assertEquals(5, watch.lowPower[5]);

        drag(activity.mLooperNotify, 8);        // 8 -> 16
        drag(activity.mLooperShocktime, -1);    // 5 -> 4
        activity.findViewById(R.id.setting_lowpower_open).performClick();
        shadowOf(getMainLooper()).idle();
        // After an open click lowPower[0] is expected to be 1, and lowPower[1] now holds the
        // dragged 16.
        assertEquals(1, watch.lowPower[0]);
        assertEquals(16, watch.lowPower[1]);

        activity.findViewById(R.id.lowpower_read).performClick();
        shadowOf(getMainLooper()).idle();
        // The read text expects the 16 set above shown as 2.0秒 and the shock time of 4 as 0.5秒,
        // with (开) following the open click.
        assertEquals("读取成功,(开):消息亮屏时长:2.0秒,转腕亮屏时长:1.25秒,常规亮屏时长:1.5秒,震动延时:0.625秒,震动时长:0.5秒,",
                activity.tvReading.getText().toString());

        // Closing and reading again leaves every duration unchanged and only turns (开) into (关).
        activity.findViewById(R.id.setting_lowpower_close).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.lowpower_read).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("读取成功,(关):消息亮屏时长:2.0秒,转腕亮屏时长:1.25秒,常规亮屏时长:1.5秒,震动延时:0.625秒,震动时长:0.5秒,",
                activity.tvReading.getText().toString());
    }
}
