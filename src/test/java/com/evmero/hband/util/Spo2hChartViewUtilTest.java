/*
 * Robolectric tests plot samples through Spo2hChartViewUtil into a LineChart and read back its
 * first data set, checking which x slot each time takes and how y values are clamped or
 * compressed.
 */
package com.evmero.hband.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evmero.hband.activity.history.AnalysisHistoryActivity;
import com.evmero.hband.watch.WatchStandIn;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Spo2hChartViewUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns flat time, value pairs into maps keyed "time" and "value"; an odd argument count
     * throws ArrayIndexOutOfBoundsException on the last time.
     */
    private static List<Map<String, Float>> values(float... timeAndValue) {
        List<Map<String, Float>> list = new ArrayList<>();
        for (int i = 0; i < timeAndValue.length; i += 2) {
            Map<String, Float> map = new HashMap<>();
            map.put("time", timeAndValue[i]);
            map.put("value", timeAndValue[i + 1]);
            list.add(map);
        }
        return list;
    }

    /**
     * Each call plots into a fresh chart, so the returned first data set holds only this call's
     * entries.
     */
    private ILineDataSet draw(int type, List<Map<String, Float>> data) {
        LineChart chart = new LineChart(app);
        new Spo2hChartViewUtil(chart, null, true, 300, 0, "", type).updateChartView(data);
        return chart.getData().getDataSetByIndex(0);
    }

    @Test
    public void slotsAreTenMinutesUntilSevenOrHalfHoursAllDay() {
        // With allDaySpo2 false, ten-minute slots are expected: times 0 and 419 land in slots 0
        // and 41, and 421, past 7:00, is left out.
        WatchStandIn nightOnly = WatchStandIn.install(app);
        nightOnly.allDaySpo2 = false;
        nightOnly.connectApp();
        ILineDataSet night = draw(5, values(0, 95, 419, 96, 421, 97));
        assertEquals(2, night.getEntryCount());
        assertEquals(41f, night.getEntryForIndex(1).getX(), 0);

        // Half-hour slots are expected here: 0 and 29 share slot 0, plotted at 96 rather than 95,
        // 30 is slot 1 and 1439 is slot 47.
        WatchStandIn.connect(app);
        ILineDataSet allDay = draw(5, values(0, 95, 29, 96, 30, 97, 1439, 98));
        assertEquals(3, allDay.getEntryCount());
        assertEquals(96f, allDay.getEntryForIndex(0).getY(), 0);
        assertEquals(47f, allDay.getEntryForIndex(2).getX(), 0);
    }

    @Test
    public void heartAndSleepAreClampedAndLowSpo2IsDrawnCompressed() {
        assertEquals(AnalysisHistoryActivity.MAX_HEART, draw(0, values(10, 250)).getEntryForIndex(0).getY(), 0);
        assertEquals(60f, draw(0, values(10, 60)).getEntryForIndex(0).getY(), 0);
        assertEquals(AnalysisHistoryActivity.MAX_SLEEP, draw(1, values(10, 99)).getEntryForIndex(0).getY(), 0);
        // SpO2 79 is expected at 88 + 9/21 × 3 ≈ 89.29, while 91 stays as is.
        assertEquals(88f + 9f / 21f * 3f, draw(5, values(10, 79)).getEntryForIndex(0).getY(), 0.0001f);
        assertEquals(91f, draw(5, values(10, 91)).getEntryForIndex(0).getY(), 0);
        // a zero SpO2 sample is no reading
        assertEquals(1, draw(5, values(10, 0, 100, 95)).getEntryCount());
    }
}
