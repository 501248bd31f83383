/*
 * Feeds FiveMinuteHandler.handlerDayBytesList the packet list of a day read. Each block is a
 * header packet with the content length and CRC, followed by 16-byte continuation packets, and an
 * END packet closes the list. Each test builds blocks from the same record and counts the records
 * returned when a block is good, has a wrong CRC, or is cut short.
 */
package com.evmero.hband.ble.readmanager;

import static org.junit.Assert.assertEquals;

import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.util.AlarmCrcUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiveMinuteHandlerTest {
    /** B1 time 06-01 08:30, BE glucose 0x0236 = 566, B9 SpO2 98 in the first minute. */
    private static final byte[] RECORD = {(byte) 0xB1, 4, 6, 1, 8, 30, (byte) 0xBE, 2, 0x36, 0x02,
            (byte) 0xB9, 5, 98, 0, 0, 0, 0};

    /**
     * The header packet carries content.length and the CRC, low byte then high byte. Continuation
     * packets hold up to 16 content bytes at offset 4, and the loop runs to content.length + 2.
     * For the 17-byte RECORD that gives offsets 0 and 16, and the second copies 1 byte. Math.max
     * stops the copy length going negative once an offset passes the content. packetLength 20
     * keeps packets whole, while a smaller value truncates them.
     */
    private static List<byte[]> block(int number, byte[] content, int crc, int packetLength) {
        List<byte[]> packets = new ArrayList<>();
        packets.add(BleProfile.frame((byte) 0xD1, number, 0, 0, 1, 0, 0, 0, 1, 1, content.length, crc, crc >> 8, 20));
        for (int offset = 0; offset < content.length + 2; offset += 16) {
            byte[] packet = BleProfile.frame((byte) 0xD1, number, 0, 1);
            System.arraycopy(content, offset, packet, 4, Math.max(0, Math.min(16, content.length - offset)));
            packets.add(Arrays.copyOf(packet, packetLength));
        }
        return packets;
    }

    private static final byte[] END = {(byte) 0xD1, (byte) 0xFF, (byte) 0xFF};

    @Test
    public void aGoodBlockGivesItsRecord() {
        List<byte[]> packets = block(1, RECORD, AlarmCrcUtil.getAlarmCrc16(RECORD), 20);
        packets.add(END);
        List<FiveMinuteBean> beans = new FiveMinuteHandler().handlerDayBytesList(packets);
        assertEquals(1, beans.size());
        // 08:30 as minutes of the day: 8 × 60 + 30 = 510.
        assertEquals(8 * 60 + 30, beans.get(0).getTimeBean().getHMValue());
        assertEquals(566, beans.get(0).getBloodGlucose());
        assertEquals(98, beans.get(0).getSpo2h().getOxygens()[0]);
    }

    @Test
    public void aBadCrcDropsOnlyItsBlock() {
        // XOR 1 flips the CRC's lowest bit, so block 1 fails its check while block 2 still yields
        // its record.
        List<byte[]> packets = block(1, RECORD, AlarmCrcUtil.getAlarmCrc16(RECORD) ^ 1, 20);
        packets.addAll(block(2, RECORD, AlarmCrcUtil.getAlarmCrc16(RECORD), 20));
        packets.add(END);
        List<FiveMinuteBean> beans = new FiveMinuteHandler().handlerDayBytesList(packets);
        assertEquals(1, beans.size());
    }

    @Test
    public void aShortContinuationPacketEndsTheWalk() {
        List<byte[]> packets = block(1, RECORD, AlarmCrcUtil.getAlarmCrc16(RECORD), 20);
        // Block 2's continuation packets are cut to 12 bytes. The walk stops there, so only block
        // 1's record is returned.
        packets.addAll(block(2, RECORD, AlarmCrcUtil.getAlarmCrc16(RECORD), 12));
        packets.add(END);
        List<FiveMinuteBean> beans = new FiveMinuteHandler().handlerDayBytesList(packets);
        assertEquals(1, beans.size());
    }
}
