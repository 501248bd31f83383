/*
 * Opens the workout history screens from Home against WatchStandIn's workouts, then checks the
 * header figures, the chart series and the route drawn on the map. The default Locale picks the
 * map: Locale.US gives a Google Maps view, while Locale.CHINA gives an AMap view whose route is
 * shifted into GCJ-02. Locale.setDefault is JVM-wide, so each test sets it before opening a screen
 * and @After puts the saved one back. Loads finish off the main thread, so each test waits on a
 * view before asserting.
 */
package com.evmero.hband.activity.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.watch.WatchStandIn;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SportModelHistoryActivityTest {
    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale can
     * put it back.
     */
    private final Locale locale = Locale.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchStandIn watch;

    /** The watch keeps its default workouts: the newest is a run of 3 minutes, 2.5 km in 15 min, with a route. */
    @Before
    public void installTheWatch() {
        // Turns off AMap network use before any screen builds a map.
        MapsInitializer.setNetworkEnable(false);
        watch = WatchStandIn.install(app);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private <T> T openFromHome(String entry, Class<T> screen) {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) screen, Home.tap(entry)).setup().get();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 passes 10 ms apart, idling the main looper each time, followed by a hard
        // assert.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<Float> values(LineChart chart) {
        // Reads only the first data set and returns its y values in entry order.
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getY());
        return values;
    }

    private static String firstLine(TextView tv) {
        // The number sits on the first line, and anything after a newline is dropped, so only the
        // number is compared.
        return tv.getText().toString().split("\n")[0];
    }

    @Test
    public void theWatchsNewestWorkoutShowsItsHeaderChartsAndRouteOnGoogleMaps() throws Exception {
        watch.connectApp();
        // connecting again reads the same workouts again: each is stored once
        WatchStandIn.connect(app);
        Locale.setDefault(Locale.US);
        SportModelHistoryActivity activity = openFromHome("运动记录", SportModelHistoryActivity.class);
        waitFor(() -> activity.tvDate.getText().length() > 0);
        assertEquals("2026-12-01\n08:00:05", activity.tvDate.getText().toString());
        assertEquals("2.50", firstLine(activity.tvDistanced));
        // Pace is time over distance: 15 min / 2.50 km = 6 min 00 s per km, shown as 6'00".
        assertEquals("6'00\"", firstLine(activity.tvPeisu));
        assertEquals("00:15:00", firstLine(activity.tvSportTime));
        assertEquals("3000", firstLine(activity.tvStep));
        assertEquals(List.of(100f, 120f, 110f), values(activity.chartViewStep));
        assertEquals(List.of(110f, 125f, 130f), values(activity.chartViewRate));

        // Switching to distance changes both the step chart's series and its unit label. The idle
        // lets the redraw run before the values are read.
        activity.tvButDis.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0.095f, values(activity.chartViewStep).get(1), 0.0001f);
        assertEquals("公里/分钟", activity.tvStepUnit.getText().toString());
        // The kcal view gives 10, 12 and 11, which are a tenth of the step values 100, 120 and
        // 110.
        activity.tvButKcal.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(10f, 12f, 11f), values(activity.chartViewStep));

        // mGoogleMap is private, so it is read through reflection. Its first polyline holds the
        // three route points, and the map carries two markers.
        Field field = SportModelHistoryActivity.class.getDeclaredField("mGoogleMap");
        field.setAccessible(true);
        GoogleMap map = (GoogleMap) field.get(activity);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(22.5516, map.getPolylines().get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void withoutStepsTheWholeRouteIsDrawnOnAMapInGcj02AndOnGoogleMaps() throws Exception {
        // Adds 11 points to the second workout, with latitudes from 22.5520 to 22.5530 in 0.0001
        // steps. That brings its route to 3 + 11 = 14 points.
        for (int i = 0; i < 11; i++) watch.workouts.get(1).points.add(new double[]{22.5520 + i * 0.0001, 113.9347, 2, 2});
        watch.connectApp();
        Locale.setDefault(Locale.CHINA);
        Home.tap(app.getString(R.string.main_unit_length));
        SportModelHistoryNoStepsActivity activity = openFromHome("运动记录（无步数）", SportModelHistoryNoStepsActivity.class);
        waitFor(() -> activity.tvDate.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.mapView.getVisibility());
        assertEquals(List.of(10f, 12f, 11f), values(activity.chartViewStep));
        assertEquals(14, activity.mPolyline.getPoints().size());
        // Under Locale.CHINA the first point is shifted from the raw 22.5516 by about -0.0029 into
        // GCJ-02, so the check allows 0.0005.
        assertEquals(22.5516 - 0.0029, activity.mPolyline.getPoints().get(0).latitude, 0.0005);

        Locale.setDefault(Locale.US);
        // A second screen under Locale.US draws the same 14 points unshifted. The last point is
        // 22.5520 + 10 × 0.0001 = 22.5530 exactly.
        SportModelHistoryNoStepsActivity google = openFromHome("运动记录（无步数）", SportModelHistoryNoStepsActivity.class);
        waitFor(() -> google.mGPolyline != null);
        assertEquals(14, google.mGPolyline.getPoints().size());
        assertEquals(22.5530, google.mGPolyline.getPoints().get(13).latitude, 1e-9);
    }

    @Test
    public void closingTheWorkoutScreenReleasesItsMap() throws Exception {
        watch.connectApp();
        Locale.setDefault(Locale.CHINA);
        ActivityController<SportModelHistoryActivity> screen = Robolectric.buildActivity(SportModelHistoryActivity.class, Home.tap("运动记录")).setup();
        // Waiting on mPolyline makes sure the route is drawn before the screen is closed.
        waitFor(() -> screen.get().mPolyline != null);
        screen.pause().stop().destroy();
        // After destroy, the AMap no longer reports a camera position.
        assertNull(screen.get().aMap.getCameraPosition());
    }

    @Test
    public void aWatchWithoutWorkoutsLeavesTheEntriesSayingThereIsNoData() {
        watch.workouts.clear();
        watch.connectApp();
        // With no workouts stored, tapping the entry opens no screen, so Home.tap returns null. A
        // toast is shown once the looper runs.
        assertNull(Home.tap("运动记录"));
        shadowOf(getMainLooper()).idle();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }
}
