/*
 * Checks that reading the day from WatchStandIn stores blood glucose readings, and that the blood
 * glucose history screen opened from Home shows them. The @Before step fills the watch's day
 * records and creates BluetoothService, so the day read has run before either test body starts.
 * The screen test waits for its asynchronous load, checks today's statistics and the half-hour
 * group, then steps back one day.
 */
package com.evmero.hband.activity.history;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BloodGlucoseHistoryActivityTest {
    private WatchStandIn watch;

    @Before
    public void readTheDayFromTheWatch() {
        watch = WatchStandIn.install(RuntimeEnvironment.getApplication());
        // Cleared first so that only the three records below exist. The one with -1 as its third
        // value is the one left out of storage, so two readings are stored.
        watch.dayRecords.clear();
        watch.dayRecords.add(new int[]{0, 5, 500, 97});
        watch.dayRecords.add(new int[]{0, 20, 700, 95});
        watch.dayRecords.add(new int[]{0, 25, -1, 96});
        // Must come after the records are added, because creating the service is what reads the
        // day. The idle lets work posted to the main looper finish before a test runs.
        Robolectric.buildService(BluetoothService.class).create();
        shadowOf(getMainLooper()).idle();
    }

    /** The screen loads on a pool thread and posts back to the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, 10 ms apart, which gives a load roughly two seconds. Idling on
        // each pass runs whatever the pool thread posted, and the final assert fails the test if
        // the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theDayReadStoresTodaysReadings() {
        // False once the day read has finished.
        assertFalse(MainActivity.isReadTenMinuteData);
        List<BloodGlucoseBean> stored = SqlHelperUtil.getInstance().getBloodGlucoseDailyListData(DateUtil.getToday());
        // Two, not three: the record with -1 in the glucose slot is not stored. The first stored
        // reading is at minute 5 and the second carries 700.
        assertEquals(2, stored.size());
        assertEquals(5, stored.get(0).getTime().getHMValue());
        assertEquals(700, stored.get(1).bloodGlucose);
    }

    @Test
    public void showsTodaysStatisticsAndHalfHourGroupsThenThePreviousDay() throws InterruptedException {
        BloodGlucoseHistoryActivity activity = Robolectric.buildActivity(BloodGlucoseHistoryActivity.class,
                Home.tap("血糖历史")).setup().get();
        waitFor(() -> activity.tvMaxValue.getText().length() > 0);
        // Raw values are shown divided by 100. The maximum 700 gives 7.00, the minimum 500 gives
        // 5.00, and the average (500 + 700) / 2 = 600 gives 6.00.
        assertEquals("7.00", activity.tvMaxValue.getText().toString());
        assertEquals("5.00", activity.tvMinValue.getText().toString());
        assertEquals("6.00", activity.tvAvgValue.getText().toString());
        assertEquals("mmol/L", activity.tvAvgValueUnit.getText().toString());
        assertEquals(View.GONE, activity.tvNoData.getVisibility());
        assertEquals(View.VISIBLE, activity.bgVIEW.getVisibility());
        // Today is the newest day, so the forward arrow is disabled.
        assertFalse(activity.ivDateRight.isEnabled());

        ExpandableListAdapter groups = activity.rvBloodGlucose.getExpandableListAdapter();
        // The last group holds both of today's readings, since minutes 5 and 20 share one half
        // hour. It therefore has two children and shows the min~max range.
        int oldest = groups.getGroupCount() - 1;
        assertEquals(2, groups.getChildrenCount(oldest));
        View group = groups.getGroupView(oldest, false, null, activity.rvBloodGlucose);
        assertEquals("5.00~7.00", ((TextView) group.findViewById(R.id.tvValue)).getText().toString());

        activity.ivDateLeft.performClick();
        // The previous day has no stored readings, so the statistics fall back to -- and the
        // no-data text shows. Waiting on -- also waits for the reload to finish.
        waitFor(() -> "--".contentEquals(activity.tvMaxValue.getText()));
        assertEquals(DateUtil.getYesterday(), activity.tvDate.getText().toString());
        assertEquals(View.VISIBLE, activity.tvNoData.getVisibility());
        assertTrue(activity.ivDateRight.isEnabled());
    }
}
