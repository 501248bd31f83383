/*
 * Checks the watch-face screen under Robolectric, whose list holds built-in faces, a custom face
 * and server faces. The WatchStandIn is installed, given its face fields and only then connected,
 * so the screen reads them when it opens; tests that need other fields install and connect again.
 * Taps either set a face on the watch and move the selection mark, or start a download or editor
 * screen chosen by the watch's type fields.
 */
package com.evmero.hband.activity.connected.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.evmero.hband.Home;
import com.evmero.hband.modle.UiStyleForAdapter;
import com.evmero.hband.watch.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenStyleActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private WatchStandIn watch;

    /**
     * Face 1 is current and server face 2 is already on the watch, so one server entry counts as
     * present and the other does not.
     */
    @Before
    public void connectToAWatchWithCustomAndServerFaces() {
        watch = WatchStandIn.install(app);
        watch.faceId = 1;
        watch.serverFaceIds = new int[]{2};
        watch.connectApp();
    }

    private ScreenStyleActivity openFromHome() {
        ScreenStyleActivity activity = Robolectric.buildActivity(ScreenStyleActivity.class, Home.tap("表盘设置")).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the last index whose item is selected, or -1 if none is, so the checks see exactly
     * where the mark sits.
     */
    private static int marked(ScreenStyleActivity activity) {
        int marked = -1;
        for (int i = 0; i < activity.uiStyleForAdapterList.size(); i++) {
            if (activity.uiStyleForAdapterList.get(i).isSelect()) marked = i;
        }
        return marked;
    }

    /**
     * Clicks a list row through the ListView's item-click path with no child view, then idles so
     * the set result and its toast arrive.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(null, position, position);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void setsABuiltInFaceAndRereadsAfterARefusal() {
        ScreenStyleActivity activity = openFromHome();
        String[] names = new String[6];
        for (int i = 0; i < 6; i++) names[i] = ((UiStyleForAdapter) activity.styleListView.getAdapter().getItem(i)).getWatchUiName();
        assertArrayEquals(new String[]{"表盘1", "表盘2", "表盘3", "自定义表盘", "在线表盘1", "在线表盘2"}, names);
        // Built-in positions match face ids here: face 1 marks position 1, and tapping position 2
        // stores id 2.
        assertEquals(1, marked(activity));

        tap(activity.styleListView, 2);
        assertEquals(2, watch.faceId);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, marked(activity));

        // When the watch refuses, the failure toast appears and the mark stays on the last face
        // that was set.
        watch.refuseFaceSetting = true;
        tap(activity.styleListView, 0);
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, marked(activity));
    }

    @Test
    public void aServerFaceNotYetDownloadedOpensTheDownloadScreen() {
        ScreenStyleActivity activity = openFromHome();
        // Position 4 is server face 1, not on the watch, so the screen starts the download screen
        // with select_package 1 and is_show_select false.
        activity.OnRecycleViewClick(4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateWatchUiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("select_package", 0));
        assertFalse(intent.getBooleanExtra("is_show_select", true));
        // Position 5 is server face 2, already present, so it is set directly as face type 1 with
        // id 2.
        activity.OnRecycleViewClick(5);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, watch.faceType);
        assertEquals(2, watch.faceId);
    }

    @Test
    public void aJieLiServerFaceTappedTwiceBeforeInitOpensTheDownloadScreenOnce() {
        // Installing again replaces the watch from the setup with one whose cpuType is 1 before it
        // connects.
        watch = WatchStandIn.install(app);
        watch.cpuType = 1;
        watch.connectApp();
        ScreenStyleActivity activity = openFromHome();
        // Both clicks happen before the looper runs, yet only one download screen may start;
        // getNextStartedActivity consumes each intent, so a second call returning null proves
        // there was just one.
        activity.OnRecycleViewClick(4);
        activity.OnRecycleViewClick(4);
        shadowOf(getMainLooper()).idle();
        assertEquals(UpdateJLWatchUiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Installs a fresh watch with the given custom-face type and cpu type, opens the screen and
     * taps the custom row at position 3, returning the intent that tap started.
     */
    private Intent customFaceOpens(int customUIType, int cpuType) {
        watch = WatchStandIn.install(app);
        watch.customUIType = customUIType;
        watch.cpuType = cpuType;
        watch.connectApp();
        ScreenStyleActivity activity = openFromHome();
        tap(activity.styleListView, 3);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCustomFaceOpensTheEditorItsTypeNames() {
        // With cpu type 0, type 8 opens the round 360 editor and 15 the 240284 one; with cpu type
        // 1 the JL editors open, and type 50 gets the 240280 one with IS_APPLE_STYLE set.
        assertEquals(EditWatchUi_360RoundActivity.class.getName(), customFaceOpens(8, 0).getComponent().getClassName());
        assertEquals(EditWatchUi_240284Activity.class.getName(), customFaceOpens(15, 0).getComponent().getClassName());
        assertEquals(EditWatchUiJL_240284_Activity.class.getName(), customFaceOpens(15, 1).getComponent().getClassName());
        Intent jieLi = customFaceOpens(50, 1);
        assertEquals(EditWatchUiJL_240280_Activity.class.getName(), jieLi.getComponent().getClassName());
        assertTrue(jieLi.getBooleanExtra("IS_APPLE_STYLE", false));
    }
}
