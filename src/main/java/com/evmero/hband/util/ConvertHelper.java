/*
 * Static byte helpers for device data: hex text for logs, unsigned values, two-byte big-endian
 * numbers and array concatenation. Masking with 0xFF stops Java's signed bytes from becoming
 * negative values.
 */
package com.evmero.hband.util;

/**
 * 字节转换；两个字节的合并都是（高位, 低位）
 */
public class ConvertHelper {

    /**
     * 用于日志显示，如 "BD 01 02"；null 返回空串
     */
    public static String byte2HexForShow(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF makes byte -67 print as BD instead of a sign-extended value; trim then
            // drops the trailing space.
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    /**
     * 每个字节转成无符号整数 0~255；null 返回 null
     */
    public static int[] byte2HexToIntArr(byte[] bytes) {
        if (bytes == null) return null;
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xFF;
        }
        return result;
    }

    /**
     * 每个字节转成两位十六进制字符串
     */
    public static String[] byte2HexToStrArr(byte[] bytes) {
        String[] result = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = String.format("%02X", bytes[i] & 0xFF);
        }
        return result;
    }

    public static int hexStrToInt(String hex) {
        // Parses base-16 text, so "1A" gives 26; non-hex text throws NumberFormatException.
        return Integer.parseInt(hex, 16);
    }

    public static int mergeByte2Hex(byte high, byte low) {
        return twoByteToUnsignedInt(high, low);
    }

    public static int twoByteToUnsignedInt(byte high, byte low) {
        // The high byte goes into bits 8-15: (0x01, 0x2C) gives 300 and (0xFF, 0xFF) gives 65535.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * 拼接两个数组，null 当作空数组
     */
    public static byte[] byteMerger(byte[] first, byte[] second) {
        if (first == null) first = new byte[0];
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
