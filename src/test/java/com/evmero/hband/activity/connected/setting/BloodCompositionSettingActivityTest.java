/*
 * Checks the blood-composition personal-values screen under Robolectric against a WatchStandIn
 * connected before each test. The screen fills its five fields from values the watch holds and
 * checks each field against a range in the current unit as its text changes. It shows a tip under
 * the offending field and enables Save only when all five are valid. Saving sends the values to
 * the watch, marks the adjustment as set and closes the screen, and a fresh screen reads the saved
 * values back.
 */
package com.evmero.hband.activity.connected.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.modle.BloodComposition;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BloodCompositionSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchStandIn watch;

    @Before
    public void connectToTheWatch() {
        watch = WatchStandIn.connect(app);
    }

    private BloodCompositionSettingActivity open() {
        BloodCompositionSettingActivity activity = Robolectric.buildActivity(BloodCompositionSettingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void readsTheWatchValuesAndSavesNewOnesForTheNextRead() {
        // Values placed on the watch before opening are what the fields show, uric acid as a whole
        // number and the blood fats with two decimals, e.g. 5.0f as 5.00.
        watch.personalValues = new BloodComposition(300, 5.0f, 1.5f, 1.2f, 3.0f);
        Home.tap(app.getString(R.string.main_unit_blood_fats));
        BloodCompositionSettingActivity activity = open();
        assertEquals("300", activity.etUricAcid.getText().toString());
        assertEquals("5.00", activity.etTCHO.getText().toString());
        assertEquals("3.00", activity.etLDL.getText().toString());
        assertTrue(activity.btnSave.isEnabled());

        // Emptying any one field disables Save at once, so validation runs on each text change
        // without a click.
        activity.etLDL.setText("");
        assertFalse(activity.btnSave.isEnabled());
        activity.etLDL.setText("2.5");
        activity.etTAG.setText("1.8");
        assertTrue(activity.btnSave.isEnabled());
        activity.btnSave.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The saved TAG reaches the watch as 1.8, and the shared-preference flag for the
        // adjustment must be set.
        assertEquals(1.8f, watch.personalValues.getTAG(), 0.001f);
        assertTrue(AppSPUtil.isBloodCompositionAdjustHasSetting());

        // A new screen reads the saved values from the watch again, so the typed 1.8 comes back as
        // 1.80.
        assertEquals("1.80", open().etTAG.getText().toString());
    }

    @Test
    public void anOutOfRangeValueIsMarkedUnderItsOwnFieldInEitherUnit() {
        Home.tap(app.getString(R.string.main_unit_blood_fats));
        BloodCompositionSettingActivity mmol = open();
        mmol.etUricAcid.setText("300");
        // 21 mmol/L is above the 20 limit, so only the TCHO tip shows and Save stays off even
        // though the other four are in range.
        mmol.etTCHO.setText("21");
        mmol.etTAG.setText("1.5");
        mmol.etHDL.setText("1.2");
        mmol.etLDL.setText("3");
        assertEquals(View.VISIBLE, mmol.tvErrorTipsTCHO.getVisibility());
        assertEquals("总胆固醇不能高于20mmol/L", mmol.tvErrorTipsTCHO.getText().toString());
        assertEquals(View.GONE, mmol.tvErrorTipsTAG.getVisibility());
        assertFalse(mmol.btnSave.isEnabled());
        // A TAG of 0 is below 0.01 and gets its own tip while the TCHO tip stays, so each field
        // keeps its tip on its own.
        mmol.etTAG.setText("0");
        assertEquals("甘油三酯不能低于0.01mmol/L", mmol.tvErrorTipsTAG.getText().toString());
        assertEquals(View.VISIBLE, mmol.tvErrorTipsTCHO.getVisibility());
        mmol.etTCHO.setText("5");
        // A lone "." is not a number, so Save stays disabled even after TCHO is back in range.
        mmol.etTAG.setText(".");
        assertFalse(mmol.btnSave.isEnabled());

        // Tapping the blood-fats label again and then the uric-acid label switches the tips to
        // mg/dL limits for both.
        Home.tap(app.getString(R.string.main_unit_blood_fats));
        Home.tap(app.getString(R.string.main_unit_uric_acid));
        BloodCompositionSettingActivity mgdL = open();
        mgdL.etUricAcid.setText("17");
        mgdL.etTAG.setText("1772");
        assertEquals("尿酸不能高于16.81mg/dL", mgdL.tvErrorTipsUricAcid.getText().toString());
        assertEquals("甘油三酯不能高于1771.4mg/dL", mgdL.tvErrorTipsTAG.getText().toString());
        assertEquals(View.GONE, mgdL.tvErrorTipsTCHO.getVisibility());
        // 1771.4 itself clears the TAG tip while 1772 raised it, so the upper limit is inclusive.
        mgdL.etTAG.setText("1771.4");
        assertEquals(View.GONE, mgdL.tvErrorTipsTAG.getVisibility());
    }
}
