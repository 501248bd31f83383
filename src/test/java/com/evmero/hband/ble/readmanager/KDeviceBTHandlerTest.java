/*
 * Feeds 0xBD frames to the KDeviceBTHandler singleton and logs, as strings in calls, both listener
 * callbacks and the connect and disconnect local broadcasts. Callbacks are posted to the main
 * looper, so handle idles it before returning. The sub-command byte selects the reply: 0x02 read,
 * 0x01 setting, 0x03 report, 0x00 not supported. It is followed by a result byte, the status, and
 * the four flags open, auto, audio and pair. The handler is shared across tests, so the listener
 * is set in @Before and removed in @After.
 */
package com.evmero.hband.ble.readmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.watch.WatchStandIn;
import com.evmero.hband.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KDeviceBTHandlerTest {
    /**
     * Shared by the listener and the receiver, and cleared by handle before each frame.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * A singleton, so state such as currentBTStatus carries from one call to the next within a
     * test.
     */
    private final KDeviceBTHandler handler = KDeviceBTHandler.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    private final KDeviceBTHandler.OnKDeviceBTInfoListener listener = new KDeviceBTHandler.OnKDeviceBTInfoListener() {
        // Only read successes log all four flags. Setting logs open and auto, and a report logs
        // just the status.
        public void onKDeviceBTInfoReadSuccess(KDeviceBTHandler.BTStatus s, boolean open, boolean auto, boolean audio, boolean pair) {
            calls.add("read " + s + " " + open + " " + auto + " " + audio + " " + pair);
        }
        public void onKDeviceBTInfoReadFailed() { calls.add("read failed"); }
        public void onKDeviceBTInfoSettingSuccess(KDeviceBTHandler.BTStatus s, boolean open, boolean auto, boolean audio, boolean pair) {
            calls.add("set " + s + " " + open + " " + auto);
        }
        public void onKDeviceBTInfoSettingFailed() { calls.add("set failed"); }
        public void onKDeviceBTInfoReport(KDeviceBTHandler.BTStatus s, boolean open, boolean auto, boolean audio, boolean pair) {
            calls.add("report " + s);
        }
        public void onKDeviceBTFunctionNotSupport() { calls.add("not supported"); }
    };

    private final BroadcastReceiver actions = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            calls.add(intent.getAction());
        }
    };

    @Before
    public void listen() {
        WatchStandIn.forgetEarlierTests();
        handler.setListener(listener);
        IntentFilter filter = new IntentFilter(KDeviceBTHandler.ACTION_BT_CONNECTED);
        filter.addAction(KDeviceBTHandler.ACTION_BT_DISCONNECTED);
        // Only the two status actions are caught, so calls holds no other broadcasts.
        LocalBroadcastManager.getInstance(context).registerReceiver(actions, filter);
    }

    @After
    public void stop() {
        // Without this, the singleton would keep calling this test's listener in later tests.
        handler.removeListener();
    }

    /**
     * Returns the same calls list that the next handle clears, so each result must be checked
     * before the next call.
     */
    private List<String> handle(int... params) {
        calls.clear();
        handler.handler(BleProfile.frame((byte) 0xBD, params));
        shadowOf(getMainLooper()).idle();
        return calls;
    }

    @Test
    public void readAndSettingRepliesCallBackAndStoreTheState() {
        // Result 1 with status 1 gives CONNECTED with all flags true, and the state is also
        // written to SpUtil preferences.
        assertEquals(List.of("read CONNECTED true true true true"), handle(0x02, 1, 1, 1, 1, 1, 0));
        assertTrue(SpUtil.getBoolean(context, "_K_IS_BT_CONNECTED", false));
        assertTrue(SpUtil.getBoolean(context, "_K_AUDIO_STATUS", false));
        // Result 0 fails the read, whatever the other bytes hold.
        assertEquals(List.of("read failed"), handle(0x02, 0, 0, 0, 0, 0, 0));
        // Status 0 is DISCONNECTED, and open 0 is stored as false in the on/off key.
        assertEquals(List.of("set DISCONNECTED false false"), handle(0x01, 1, 0, 0, 0, 0, 0));
        assertFalse(SpUtil.getBoolean(context, "_K_BT_ON_OFF_STATE", true));
        assertEquals(List.of("set failed"), handle(0x01, 0, 0, 0, 0, 0, 0));
        assertEquals(List.of("not supported"), handle(0x00, 0, 0, 0, 0, 0, 0));
    }

    @Test
    public void reportsBroadcastTheStatusOnlyWhenTheResultIsOk() {
        // A report gives both the broadcast and the callback. Sorting removes any dependence on
        // which comes first.
        assertEquals(List.of(KDeviceBTHandler.ACTION_BT_CONNECTED, "report CONNECTED"), sorted(handle(0x03, 1, 1, 1, 0, 0, 0)));
        // Result 0 on a report yields neither the broadcast nor the callback.
        assertEquals(List.of(), handle(0x03, 0, 0, 1, 0, 0, 0));
        // an unknown status is read as disconnected
        assertEquals(List.of(KDeviceBTHandler.ACTION_BT_DISCONNECTED, "report DISCONNECTED"), sorted(handle(0x03, 1, 7, 1, 0, 0, 0)));
        assertEquals(KDeviceBTHandler.BTStatus.DISCONNECTED, handler.currentBTStatus);
    }

    @Test
    public void framesShorterThanTwentyBytesAreDropped() {
        handle(0x02, 1, 1, 1, 1, 1, 0);
        calls.clear();
        // This hand-built 8-byte array is ignored: no callback runs, and currentBTStatus stays
        // CONNECTED from the read before.
        handler.handler(new byte[]{(byte) 0xBD, 0x02, 1, 0, 0, 0, 0, 0});
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), calls);
        assertEquals(KDeviceBTHandler.BTStatus.CONNECTED, handler.currentBTStatus);
    }

    @Test
    public void aListenerRemovedBeforeThePostedCallbackRunsIsNotCalled() {
        calls.clear();
        // The callback is posted rather than run at once, so removing the listener before the idle
        // means nothing is logged.
        handler.handler(BleProfile.frame((byte) 0xBD, 0x02, 1, 1, 1, 1, 1, 0));
        handler.removeListener();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), calls);
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        // A null comparator sorts the strings in natural order.
        copy.sort(null);
        return copy;
    }
}
