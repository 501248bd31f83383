/*
 * Robolectric tests of WorldClockListActivity, opened from the home screen's 世界时钟 entry with
 * WatchStandIn connected. They compare the names the RecyclerView shows with the clocks in
 * watch.worldClocks. The cases are adding a zone picked in WorldClockSettingActivity, reordering
 * through the drag callback and deleting by a tap, which must each reach the watch. A last case
 * checks that a destroyed screen ignores a late read reply.
 */
package com.evmero.hband.activity.connected.alarm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.Home;
import com.evmero.hband.R;
import com.evmero.hband.ble.readmanager.WorldClockHandler;
import com.evmero.hband.modle.WorldClock;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldClockListActivityTest {
    private WatchStandIn watch;

    @Before
    public void connectToTheWatch() {
        watch = WatchStandIn.connect(RuntimeEnvironment.getApplication());
    }

    /**
     * Idling after setup lets replies posted while the screen opened be applied before callers
     * inspect it.
     */
    private WorldClockListActivity openFromHome() {
        WorldClockListActivity activity = Robolectric.buildActivity(WorldClockListActivity.class, Home.tap("世界时钟")).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * A RecyclerView creates rows only when laid out, so the list is measured and laid out at
     * 480×800 first. Names are read from each visible row's tvName in on-screen order.
     */
    private static List<String> shown(WorldClockListActivity activity) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Lists the names in the watch's own order, as the reference for what the app wrote.
     */
    private static List<String> onWatch(WatchStandIn watch) {
        List<String> names = new ArrayList<>();
        for (WorldClock clock : watch.worldClocks) names.add(clock.getTimeZoneName());
        return names;
    }

    @Test
    public void addAPickedZoneToAnEmptyWatch() {
        WorldClockListActivity activity = openFromHome();
        assertEquals(View.VISIBLE, activity.ivEmpty.getVisibility());

        // The add button starts the setting screen for a result. Its Intent is reused to build
        // that screen and later to deliver the result back.
        activity.findViewById(R.id.btnAdd).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        WorldClockSettingActivity setting = Robolectric.buildActivity(WorldClockSettingActivity.class, pick).setup().get();
        ListView zones = setting.lvTimeZone;
        for (int i = 0; i < zones.getCount(); i++) {
            // Clicks each row whose text begins with "Tokyo ", so the list is expected to hold
            // exactly one such row.
            if (zones.getItemAtPosition(i).toString().startsWith("Tokyo ")) {
                zones.performItemClick(null, i, i);
            }
        }
        assertTrue(setting.isFinishing());
        Intent result = shadowOf(setting).getResultIntent();
        // Picking a zone finishes the setting screen with the offset 9 in its result.
        assertEquals(9, result.getIntExtra("TimeZoneOffset", 0));
        // receiveResult hands the result to the list screen as onActivityResult would. idle then
        // runs the write to the watch and the list refresh.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("Tokyo"), onWatch(watch));
        // The watch holds 36, four times the 9 that the setting screen returned.
        assertEquals(36, watch.worldClocks.get(0).getTimeZone());
        assertEquals(List.of("Tokyo"), shown(activity));
        assertEquals(View.GONE, activity.ivEmpty.getVisibility());
    }

    @Test
    public void tapDeletesOnTheWatchAndDragReordersBoth() throws Exception {
        // These clocks are placed on the watch before the screen opens, so the screen must read
        // them when it opens.
        watch.worldClocks.add(new WorldClock(1, 32, "Shanghai"));
        watch.worldClocks.add(new WorldClock(2, -20, "New York"));
        watch.worldClocks.add(new WorldClock(3, 4, "London"));
        WorldClockListActivity activity = openFromHome();
        assertEquals(List.of("Shanghai", "New York", "London"), shown(activity));

        // ItemTouchHelper keeps its callback in a private field. Reflection reaches it so that
        // onMove can be called as a drag from row 0 to row 1 would call it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView list = activity.recyclerView;
        ((ItemTouchHelper.Callback) callback.get(activity.helper)).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        shadowOf(getMainLooper()).idle();
        // The move changes the watch's order as well as the screen's.
        assertEquals(List.of("New York", "Shanghai", "London"), onWatch(watch));
        assertEquals(List.of("New York", "Shanghai", "London"), shown(activity));

        // Tapping the third row, London, deletes it on the watch and in the list.
        list.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("New York", "Shanghai"), onWatch(watch));
        assertEquals(List.of("New York", "Shanghai"), shown(activity));
        // Reopening after finish reads the watch again, so the new order and the deletion must
        // have been stored there.
        activity.finish();
        assertEquals(List.of("New York", "Shanghai"), shown(openFromHome()));
    }

    @Test
    public void aClosedScreenTakesNoLateReply() {
        // The screen goes through its full lifecycle to destroy before any clock exists on the
        // watch.
        ActivityController<WorldClockListActivity> screen = Robolectric.buildActivity(WorldClockListActivity.class, Home.tap("世界时钟")).setup();
        screen.pause().stop().destroy();
        watch.worldClocks.add(new WorldClock(1, 32, "Shanghai"));
        // readWorldClock is called directly with null, so a reply arrives after the screen has
        // closed.
        WorldClockHandler.Companion.getInstance().readWorldClock(null);
        shadowOf(getMainLooper()).idle();
        // The empty image stays visible, which shows that the destroyed screen did not apply the
        // late reply.
        assertEquals(View.VISIBLE, screen.get().ivEmpty.getVisibility());
    }
}
