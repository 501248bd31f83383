/*
 * Decodes 0xC3 face-style replies into UiStyleDevice with ScreenStyleHanlder.handler. Sub-command
 * 0x01 is a setting and 0x02 a read, and the next byte is 1 for success or 0 for failure. A
 * successful read also carries the style type, the style id and the watch UI ids.
 */
package com.evmero.hband.ble.readmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.modle.UiStyleDevice;

import org.junit.Test;

public class ScreenStyleHanlderTest {
    private final ScreenStyleHanlder handler = new ScreenStyleHanlder(null);

    @Test
    public void decodesEachOperationsResultAndTheCurrentFace() {
        UiStyleDevice read = handler.handler(BleProfile.frame((byte) 0xC3, 0x02, 1, 1, 3, 2, 7, 9));
        assertEquals(EUiStyleStatus.READ_SUCCESS, read.getOprate());
        assertEquals(1, read.getStyleType());
        assertEquals(3, read.getStyleId());
        assertArrayEquals(new int[]{7, 9}, read.getWatchUiId());
        assertEquals(EUiStyleStatus.SETTING_SUCCESS, handler.handler(BleProfile.frame((byte) 0xC3, 0x01, 1)).getOprate());
        assertEquals(EUiStyleStatus.SETTING_FAIL, handler.handler(BleProfile.frame((byte) 0xC3, 0x01, 0)).getOprate());
        assertEquals(EUiStyleStatus.READ_FAIL, handler.handler(BleProfile.frame((byte) 0xC3, 0x02, 0)).getOprate());
        // A four-byte read reply gives UNKNOWN, even with result 1.
        assertEquals(EUiStyleStatus.UNKNOWN, handler.handler(new byte[]{(byte) 0xC3, 0x02, 1, 0}).getOprate());
    }
}
