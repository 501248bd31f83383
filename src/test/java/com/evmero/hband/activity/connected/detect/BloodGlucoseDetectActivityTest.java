/*
 * Checks the blood-glucose measurement screen under Robolectric, with a WatchStandIn connected
 * before each test so a single test can change its fields before opening. One button both starts
 * and stops a measurement. The tests advance the main looper's clock to see the progress text, the
 * final value, a stop midway, an error status from the watch and the private mode without a
 * calibration.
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
public class BloodGlucoseDetectActivityTest {
    private WatchStandIn watch;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void connectToTheWatch() {
        watch = WatchStandIn.connect(app);
    }

    private BloodGlucoseDetectActivity openFromHome() {
        BloodGlucoseDetectActivity activity = Robolectric.buildActivity(BloodGlucoseDetectActivity.class,
                Home.tap("血糖检测")).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a view and runs the main looper's pending work, so the handler's immediate effects
     * are visible while timed steps still wait for idleFor.
     */
    private void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void measurementRunsTo100AndShowsTheValueInTheStoredUnit() {
        // Changing the glucose unit on the home screen first makes the result appear in mg/dL.
        Home.tap(app.getString(R.string.main_unit_blood_glucose));
        BloodGlucoseDetectActivity activity = openFromHome();
        tap(activity.findViewById(R.id.llBloodGlucoseBtn));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 seconds progress reads 40% while the value stays hidden; two more seconds end
        // the run, show 101 and hide the progress.
        assertEquals("40%", activity.tvProgress.getText().toString());
        assertEquals(View.INVISIBLE, activity.tvBGValue.getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.tvBGValue.getVisibility());
        assertEquals("101", activity.tvBGValue.getText().toString());
        assertEquals("mg/dL", activity.tvBGUnit.getText().toString());
        assertEquals(View.INVISIBLE, activity.tvProgress.getVisibility());
    }

    @Test
    public void stopMidwayReturnsToTheStartImage() {
        BloodGlucoseDetectActivity activity = openFromHome();
        tap(activity.findViewById(R.id.llBloodGlucoseBtn));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, activity.cvDetectProgress.getVisibility());
        // A second click on the same button stops the run at about 0.6 seconds; three more seconds
        // pass to prove no result shows up later and the start image is back.
        tap(activity.findViewById(R.id.llBloodGlucoseBtn));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.ivBloodGlucoseDetect.getVisibility());
        assertEquals(View.INVISIBLE, activity.cvDetectProgress.getVisibility());
        assertEquals(View.INVISIBLE, activity.tvBGValue.getVisibility());
    }

    @Test
    public void anErrorStatusFromTheWatchShowsItsText() {
        // The error code is set before the screen opens, so the start click meets status 5 at
        // once, shows the text asserted below and leaves the start image in place.
        watch.bloodGlucoseError = 5;
        BloodGlucoseDetectActivity activity = openFromHome();
        tap(activity.findViewById(R.id.llBloodGlucoseBtn));
        assertEquals("请正确佩戴手表", activity.tvDetectInfo.getText().toString());
        assertEquals(View.VISIBLE, activity.ivBloodGlucoseDetect.getVisibility());
    }

    @Test
    public void thePrivateModelWithoutACalibrationPromptsForIt() {
        BloodGlucoseDetectActivity activity = openFromHome();
        tap(activity.findViewById(R.id.tvPrivateModel));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With no calibration the start click is refused: the start image stays both right away
        // and after three seconds of clock time.
        tap(activity.findViewById(R.id.llBloodGlucoseBtn));
        assertEquals(View.VISIBLE, activity.ivBloodGlucoseDetect.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.ivBloodGlucoseDetect.getVisibility());
    }
}
