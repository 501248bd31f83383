/*
 * Checks the blood-glucose calibration screen under Robolectric, opened from a
 * BloodGlucoseDetectActivity built before each test. Each meal cell opens a popup that first
 * confirms a value and then a time on hour and AM/PM wheels. The screen checks the chosen times
 * against meal rules, shows one error tip and enables Save only when they hold. Saving sends the
 * meals to the watch and closes the screen, and a screen opened again reads them back.
 */
package com.evmero.hband.activity.connected.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;

import com.evmero.hband.R;
import com.evmero.hband.activity.connected.detect.BloodGlucoseDetectActivity;
import com.evmero.hband.view.wheelview.LoopView;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucosePrivateSettingActivityTest {
    private WatchStandIn watch;
    private final Application app = RuntimeEnvironment.getApplication();
    private BloodGlucoseDetectActivity detect;

    @Before
    public void connectAndOpenTheMeasurement() {
        watch = WatchStandIn.connect(app);
        detect = Robolectric.buildActivity(BloodGlucoseDetectActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks the settings entry on the measurement screen and builds the activity from the intent
     * that click started, so the screen gets the same extras as in use.
     */
    private BloodGlucosePrivateSettingActivity openSettings() {
        detect.findViewById(R.id.llBloodGlucoseSettings).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(detect).getNextStartedActivity();
        BloodGlucosePrivateSettingActivity activity = Robolectric.buildActivity(BloodGlucosePrivateSettingActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Confirms the popup's value, then the time at hour:00 (0..23) on the 24- or 12-hour wheels. */
    private void pick(BloodGlucosePrivateSettingActivity activity, View cell, int hour) {
        // The first right-button click accepts the popup's preset value; the wheels are then set
        // and a second click confirms the time.
        cell.performClick();
        View pop = activity.popBloodGlucose.getContentView();
        pop.findViewById(R.id.tvPopRight).performClick();
        // In 12-hour format hours after noon drop by 12 and 12 stays as is, so 15 selects 03 with
        // PM and 12 selects 12 with PM; in 24-hour format the hour is used unchanged.
        boolean is24 = DateFormat.is24HourFormat(app);
        ((LoopView) pop.findViewById(R.id.lvPop1)).setSelected(String.format("%02d", is24 || hour <= 12 ? hour : hour - 12));
        ((LoopView) pop.findViewById(R.id.lvPop3)).setSelected(hour < 12 ? "AM" : "PM");
        pop.findViewById(R.id.tvPopRight).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savedMealsFollowTheRulesAndAreReadBackFromTheWatch() {
        BloodGlucosePrivateSettingActivity activity = openSettings();
        // An unset meal shows "/" and Save starts disabled until a time is picked.
        assertEquals("/", activity.tvBreakfastBefore.getText().toString());
        assertFalse(activity.btnSave.isEnabled());

        pick(activity, activity.tvBreakfastBefore, 8);
        assertTrue(activity.btnSave.isEnabled());
        // 07:00 after a breakfast-before of 08:00 breaks the after-later-than-before rule and
        // disables Save.
        pick(activity, activity.tvBreakfastAfter, 7);
        assertEquals(View.VISIBLE, activity.tvErrorTips.getVisibility());
        assertEquals("餐后时间必须晚于餐前时间", activity.tvErrorTips.getText().toString());
        assertFalse(activity.btnSave.isEnabled());

        pick(activity, activity.tvBreakfastAfter, 9);
        // Lunch-before at 09:00 is zero hours after breakfast-after at 09:00, under the two-hour
        // gap; 12:00 gives three hours and clears the tip.
        pick(activity, activity.tvLunchBefore, 9);
        assertEquals("相邻两餐至少间隔2小时", activity.tvErrorTips.getText().toString());
        assertFalse(activity.btnSave.isEnabled());
        pick(activity, activity.tvLunchBefore, 12);
        assertEquals(View.GONE, activity.tvErrorTips.getVisibility());
        assertTrue(activity.btnSave.isEnabled());

        activity.btnSave.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(watch.calibrationOpen);
        // Save must turn calibration on at the watch and leave a non-null entry at index 2 of the
        // meals it sent.
        assertNotNull(watch.calibrationMeals[2]);

        BloodGlucosePrivateSettingActivity reopened = openSettings();
        // The expected time text depends on the device clock format, with AM or PM only in 12-hour
        // format.
        String am = DateFormat.is24HourFormat(app) ? "(08:00)" : "(08:00 AM)";
        assertEquals("5.5\n" + am, reopened.tvBreakfastBefore.getText().toString());
        // Replacing 08 with 12 and AM with PM turns the breakfast time into noon's, "(12:00)" or
        // "(12:00 PM)".
        assertEquals("5.0\n" + am.replace("08", "12").replace("AM", "PM"), reopened.tvLunchBefore.getText().toString());
        assertEquals("/", reopened.tvDinnerBefore.getText().toString());
    }
}
