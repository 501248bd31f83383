/*
 * Checks the blood-composition measurement screen under Robolectric with a WatchStandIn connected
 * before each test. One test stores units through the home screen, starts a measurement and
 * advances the main looper's clock to see the progress and then the five results. The other picks
 * the private mode with no personal values saved and expects a dialog instead of a measurement.
 */
package com.evmero.hband.activity.connected.detect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BloodCompositionDetectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void connectToTheWatch() {
        WatchStandIn.connect(app);
    }

    private BloodCompositionDetectActivity openFromHome() {
        BloodCompositionDetectActivity activity = Robolectric.buildActivity(BloodCompositionDetectActivity.class,
                Home.tap("血液成分检测")).setup().get();
        // Idling after setup lets anything the screen posts while opening finish before a test
        // touches it.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void measurementShowsTheFiveValuesInTheStoredUnits() {
        // Tapping the unit labels on the home screen changes the stored units before the screen
        // opens; afterwards uric acid is expected in mg/dL and the blood fats in mmol/L.
        Home.tap(app.getString(R.string.main_unit_uric_acid));
        Home.tap(app.getString(R.string.main_unit_blood_fats));
        BloodCompositionDetectActivity activity = openFromHome();
        activity.ivStart.performClick();
        // idleFor moves the paused main looper's clock, so 1.1 seconds after the start click
        // progress must read 50%, and two more seconds bring the results.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("50%", activity.tvProgress.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.gpDetectResult.getVisibility());
        assertEquals("6.00", activity.tvUricAcidValue.getText().toString());
        assertEquals("mg/dL", activity.tvUricAcidValueUnit.getText().toString());
        assertEquals("4.50", activity.tvTCHOValue.getText().toString());
        assertEquals("1.20", activity.tvTAGValue.getText().toString());
        assertEquals("1.30", activity.tvHDLValue.getText().toString());
        assertEquals("2.60", activity.tvLDLValue.getText().toString());
        assertEquals("mmol/L", activity.tvLDLValueUnit.getText().toString());
    }

    @Test
    public void thePrivateModeWithoutPersonalValuesPromptsForThem() {
        BloodCompositionDetectActivity activity = openFromHome();
        // With no personal values saved, choosing the private mode raises a dialog; it is
        // dismissed so the later check sees a newly shown one.
        activity.tvPrivateModel.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.ivStart.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The start image stays visible, showing that the start click did not begin a measurement.
        assertEquals(View.VISIBLE, activity.ivBloodCompositionDetect.getVisibility());
    }
}
