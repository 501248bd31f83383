/*
 * Computes a 16-bit CRC bit by bit over every byte, most significant bit first; an empty array
 * returns the initial 0xFFFF.
 */
package com.evmero.hband.util;

/**
 * CRC16（CCITT-FALSE：多项式 0x1021，初值 0xFFFF），结果 0~65535
 */
public class AlarmCrcUtil {

    public static int getAlarmCrc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Shifting lets the int grow past 16 bits, but only bit 15 is tested, so masking once at
        // the end is enough.
        return crc & 0xFFFF;
    }
}
