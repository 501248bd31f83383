/*
 * Checks the blood-oxygen history chart under Robolectric by giving a WatchStandIn day records,
 * connecting it and opening the history screen from the home entry. The chart fills after setup,
 * so a helper polls it before the assertions. Today's records become chart points, and yesterday,
 * with no records, leaves the chart without data and showing its no-data text.
 */
package com.evmero.hband.activity.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmero.hband.Home;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.watch.WatchStandIn;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalysisHistoryActivityTest {

    private static AnalysisHistoryActivity open(Intent intent) throws InterruptedException {
        AnalysisHistoryActivity activity = Robolectric.buildActivity(AnalysisHistoryActivity.class, intent).setup().get();
        // Polls up to 200 times, sleeping 10 ms and idling each time, about two seconds at most,
        // and stops as soon as the chart has data sets or has no data object at all, as for an
        // empty day.
        for (int i = 0; i < 200 && activity.chartSpo2h.getData() != null && activity.chartSpo2h.getData().getDataSetCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsTodaysSpo2FromTheDayReadAndTheNoDataTextForAnEmptyDay() throws InterruptedException {
        WatchStandIn watch = WatchStandIn.install(RuntimeEnvironment.getApplication());
        watch.allDaySpo2 = false;
        watch.dayRecords.clear();
        // Each record is given as hour, minute, a third field of -1 and the SpO2 value, so the
        // 08:00 record lies outside the charted range.
        watch.dayRecords.add(new int[]{0, 5, -1, 97});
        watch.dayRecords.add(new int[]{0, 20, -1, 95});
        watch.dayRecords.add(new int[]{8, 0, -1, 99});
        watch.connectApp();

        Intent home = Home.tap("血氧");
        AnalysisHistoryActivity activity = open(home);
        ILineDataSet set = activity.chartSpo2h.getData().getDataSetByIndex(0);
        // 10-minute slots over 00:00-07:00: 00:05-00:09 in slot 0, 00:20-00:24 in slot 2, 08:00 left out
        assertEquals(2, set.getEntryCount());
        Entry first = set.getEntryForIndex(0);
        assertEquals(0f, first.getX(), 0);
        assertEquals(97f, first.getY(), 0);
        assertEquals(2f, set.getEntryForIndex(1).getX(), 0);

        // Asking for yesterday through the day extra finds no records, so the chart keeps null
        // data and shows the no-data text.
        AnalysisHistoryActivity empty = open(new Intent(home).putExtra("day", DateUtil.getYesterday()));
        assertNull(empty.chartSpo2h.getData());
        assertEquals("暂无数据", empty.chartSpo2h.getNoDataText());
    }
}
