/*
 * Decodes low-power setting replies with LowPowerHandler.handleByte on a handler built with null.
 * After the 0xC6 0x02 header, the parameters map in order to read state, state, then the five
 * timing values. A reply too short to hold them gives a failed read.
 */
package com.evmero.hband.ble;

import static org.junit.Assert.assertEquals;

import com.evmero.hband.modle.LowPowerSetting;

import org.junit.Test;

public class LowPowerHandlerTest {
    private final LowPowerHandler handler = new LowPowerHandler(null);

    @Test
    public void decodesStateValuesAndReadState() {
        LowPowerSetting on = handler.handleByte(BleProfile.frame((byte) 0xC6, 0x02, 1, 1, 40, 10, 12, 0, 10));
        assertEquals(1, on.getReadState());
        assertEquals(1, on.getState());
        assertEquals(40, on.getNotifyInt());
        assertEquals(10, on.getTrunwristerInt());
        assertEquals(12, on.getNormallightInt());
        assertEquals(0, on.getShockdelayInt());
        assertEquals(10, on.getShocktimeInt());

        LowPowerSetting off = handler.handleByte(BleProfile.frame((byte) 0xC6, 0x02, 0, 2, 8, 8, 8, 5, 5));
        assertEquals(0, off.getReadState());
        assertEquals(2, off.getState());
        // A state byte of 0xFF comes back as 255, read unsigned rather than as -1.
        assertEquals(0xFF, handler.handleByte(BleProfile.frame((byte) 0xC6, 0x02, 1, 0xFF)).getState());
    }

    @Test
    public void aShortReplyIsAFailedRead() {
        // Only three bytes, ending at the read-state byte, with no state. Both read state and
        // state come back 0, even though the byte given is 1.
        LowPowerSetting setting = handler.handleByte(new byte[]{(byte) 0xC6, 0x02, 1});
        assertEquals(0, setting.getReadState());
        assertEquals(0, setting.getState());
    }
}
