package com.evmero.hband.activity.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.evmero.hband.Home;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SportModelHistoryActivityTest {
    private final Locale locale = Locale.getDefault();

    /** A workout of 3 minutes, 2.5 km in 15 min, with a route of four points, one empty and one paused. */
    @Before
    public void storeAWorkout() {
        WatchStandIn.forgetEarlierTests();
        MapsInitializer.setNetworkEnable(false);
        SQLiteDatabase db = SqlHelperUtil.getInstance().getWritableDatabase();
        ContentValues head = new ContentValues();
        head.put("crc", 4660);
        head.put("start_time", "2026-12-01 08:00:05");
        head.put("sport_time", 900);
        head.put("ox_sport_time", 600);
        head.put("ave_rate", 120);
        head.put("step_count", 3000);
        head.put("distance", 2500);
        head.put("kcal", 150.5f);
        head.put("pause_time", 60);
        head.put("pause_count", 1);
        head.put("has_gps", 1);
        db.insert("sport_head", null, head);
        int[][] minutes = {{100, 80, 10, 110, 5}, {120, 95, 12, 125, 6}, {110, 90, 11, 130, 7}};
        for (int i = 0; i < minutes.length; i++) {
            ContentValues origin = new ContentValues();
            origin.put("crc", 4660);
            origin.put("minute", i);
            origin.put("step", minutes[i][0]);
            origin.put("distance", minutes[i][1]);
            origin.put("kcal", minutes[i][2]);
            origin.put("rate", minutes[i][3]);
            origin.put("sport_count", minutes[i][4]);
            db.insert("sport_origin", null, origin);
        }
        insertGps(db, 2, "22.5518,0", "113.9348,0", "2,0", "3,0");
        insertGps(db, 1, "22.5516,22.5517", "113.9350,113.9349", "2,2", "1,2");
    }

    private static void insertGps(SQLiteDatabase db, int seq, String lat, String lng, String signal, String state) {
        ContentValues gps = new ContentValues();
        gps.put("crc", 4660);
        gps.put("seq", seq);
        gps.put("lat", lat);
        gps.put("lng", lng);
        gps.put("signal", signal);
        gps.put("sport_state", state);
        db.insert("sport_gps", null, gps);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private <T> T openFromHome(String entry, Class<T> screen) throws InterruptedException {
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity((Class) screen, Home.tap(entry)).setup().get();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<Float> values(LineChart chart) {
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getY());
        return values;
    }

    private static String firstLine(TextView tv) {
        return tv.getText().toString().split("\n")[0];
    }

    @Test
    public void showsTheHeaderChartsAndTheRouteOnGoogleMaps() throws Exception {
        Locale.setDefault(Locale.US);
        SportModelHistoryActivity activity = openFromHome("运动记录", SportModelHistoryActivity.class);
        waitFor(() -> activity.tvDate.getText().length() > 0);
        assertEquals("2026-12-01\n08:00:05", activity.tvDate.getText().toString());
        assertEquals("2.50", firstLine(activity.tvDistanced));
        assertEquals("6'00\"", firstLine(activity.tvPeisu));
        assertEquals("00:15:00", firstLine(activity.tvSportTime));
        assertEquals("3000", firstLine(activity.tvStep));
        assertEquals(List.of(100f, 120f, 110f), values(activity.chartViewStep));
        assertEquals(List.of(110f, 125f, 130f), values(activity.chartViewRate));

        activity.tvButDis.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0.095f, values(activity.chartViewStep).get(1), 0.0001f);
        assertEquals("公里/分钟", activity.tvStepUnit.getText().toString());
        activity.tvButKcal.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(10f, 12f, 11f), values(activity.chartViewStep));

        Field field = SportModelHistoryActivity.class.getDeclaredField("mGoogleMap");
        field.setAccessible(true);
        GoogleMap map = (GoogleMap) field.get(activity);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(22.5516, map.getPolylines().get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(2, map.getMarkers().size());
    }

    @Test
    public void withoutStepsTheRouteIsDrawnOnAMapInGcj02() throws Exception {
        Locale.setDefault(Locale.CHINA);
        SpUtil.saveBoolean(RuntimeEnvironment.getApplication(), "is_open_length_inch", true);
        SpUtil.saveInt(RuntimeEnvironment.getApplication(), "multsportmode_function_type", 4);
        SportModelHistoryNoStepsActivity activity = openFromHome("运动记录（无步数）", SportModelHistoryNoStepsActivity.class);
        waitFor(() -> activity.tvDate.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.mapView.getVisibility());
        assertEquals(List.of(10f, 12f, 11f), values(activity.chartViewStep));
        assertEquals(3, activity.mPolyline.getPoints().size());
        assertEquals(22.5516 - 0.0029, activity.mPolyline.getPoints().get(0).latitude, 0.0005);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAMapRouteSplitsAtPauses() throws Exception {
        Locale.setDefault(Locale.CHINA);
        SportModelHistoryActivity activity = openFromHome("运动记录", SportModelHistoryActivity.class);
        waitFor(() -> activity.tvDate.getText().length() > 0);
        Method split = SportModelHistoryActivity.class.getDeclaredMethod("getAMapSubsectionLngLat", int.class);
        split.setAccessible(true);
        List<List<?>> sections = (List<List<?>>) split.invoke(activity, 4660);
        // running, then the pause, then what follows the pause
        assertEquals(3, sections.size());
        assertEquals(2, sections.get(0).size());
        assertEquals(1, sections.get(1).size());
        assertEquals(1, sections.get(2).size());
    }
}
