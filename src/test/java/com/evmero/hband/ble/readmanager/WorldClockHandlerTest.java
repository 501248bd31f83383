/*
 * Tests the WorldClockHandler singleton, reached through its Kotlin Companion. An add sends a 0xC8
 * frame as a local broadcast, and reply frames are decoded into listener callbacks posted to the
 * main looper. A read reply can span several frames, each carrying the total count and its own
 * index. The read callback fires only after the last frame, with the list and a CRC over the
 * clocks.
 */
package com.evmero.hband.ble.readmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.watch.WatchStandIn;
import com.evmero.hband.modle.WorldClock;
import com.evmero.hband.util.AlarmCrcUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldClockHandlerTest {
    private final WorldClockHandler handler = WorldClockHandler.Companion.getInstance();
    private final List<String> calls = new ArrayList<>();

    private final WorldClockHandler.OnWorldClockOptListener listener = new WorldClockHandler.OnWorldClockOptListener() {
        public void onWorldClockReadSuccess(List<WorldClock> list, int crc) { calls.add("read " + list.size() + " " + crc); }
        public void onWorldClockOptSuccess(WorldClockHandler.OnWorldClockOptListener.WorldClockOpt opt, int crc) { calls.add(opt + " " + crc); }
        public void onWorldClockOptFailed(WorldClockHandler.OnWorldClockOptListener.WorldClockOpt opt) { calls.add(opt + " failed"); }
    };

    @Before
    public void freshBroadcasts() {
        WatchStandIn.forgetEarlierTests();
    }

    @Test
    public void addSendsIdQuarterHoursAndName() {
        List<byte[]> sent = new ArrayList<>();
        // The outgoing command is caught from the ble_cmd extra of the bbc_batter_server
        // broadcast.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getByteArrayExtra("ble_cmd"));
            }
        }, new IntentFilter("bbc_batter_server"));
        handler.addWorldClock(new WorldClock(2, -20, "New York"));
        shadowOf(getMainLooper()).idle();
        // Sub-command 0x01, then id 2, then zone -20 (quarter hours, so 5 hours behind), then the
        // name's bytes.
        byte[] expected = BleProfile.frame((byte) 0xC8, 0x01, 2, -20, 'N', 'e', 'w', ' ', 'Y', 'o', 'r', 'k');
        assertArrayEquals(expected, sent.get(0));
    }

    @Test
    public void repliesDecodeTheListAndEachOperationsResult() {
        handler.setListener(listener);
        // Starts a read, so the following 0x02 frames are taken as its replies.
        handler.readWorldClock(null);
        // Frame 1 of 2: nothing is reported until the last frame arrives.
        handler.handler(clockFrame(2, 1, 1, 32, "Shanghai"));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), calls);
        handler.handler(clockFrame(2, 2, 2, -20, "New York"));
        shadowOf(getMainLooper()).idle();
        // The CRC covers each clock as id, name and zone in text: 1, Shanghai, 32, then 2, New
        // York, -20.
        int crc = AlarmCrcUtil.getAlarmCrc16("1Shanghai322New York-20".getBytes());
        assertEquals(List.of("read 2 " + crc), calls);

        calls.clear();
        // A read reply with count 0 reports an empty list with CRC 65535.
        handler.handler(BleProfile.frame((byte) 0xC8, 0x02, 0));
        // A delete with result 1 carries the new CRC high byte first, so 0x12, 0x34 gives 0x1234.
        handler.handler(BleProfile.frame((byte) 0xC8, 0x03, 1, 0x12, 0x34));
        handler.handler(BleProfile.frame((byte) 0xC8, 0x04, 0));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("read 0 65535", "DELETE " + 0x1234, "MOVE failed"), calls);
        // Clears the singleton's listener so later tests are not called back.
        handler.setListener(null);
    }

    private static byte[] clockFrame(int count, int index, int id, int zone, String name) {
        // Count, index, id and zone fill the parameter bytes, so the name starts at offset 6.
        byte[] frame = BleProfile.frame((byte) 0xC8, 0x02, count, index, id, zone);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, frame, 6, bytes.length);
        return frame;
    }
}
