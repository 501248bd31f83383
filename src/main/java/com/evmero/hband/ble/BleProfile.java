/*
 * Holds the watch's BLE service and characteristic ids, the reply head bytes used to route
 * incoming frames, and the ready-made request frames. Every request is built by frame, which pads
 * to the fixed 20-byte frame length. Heads without a prebuilt command are sent with parameters
 * built by their callers.
 */
package com.evmero.hband.ble;

import java.util.UUID;

/**
 * 手表的BLE服务、特征和指令。
 * 每条指令一帧20字节，第一个字节是指令标识，设备的回复以同一个字节开头。
 */
public class BleProfile {
    public static final UUID SERVICE_UUID = UUID.fromString("f0080001-0451-4000-b000-000000000000");
    /**
     * 写特征：APP -> 设备
     */
    public static final UUID WRITE_UUID = UUID.fromString("f0080002-0451-4000-b000-000000000000");
    /**
     * 通知特征：设备 -> APP
     */
    public static final UUID NOTIFY_UUID = UUID.fromString("f0080003-0451-4000-b000-000000000000");
    /**
     * 打开通知用的描述符
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int FRAME_LENGTH = 20;

    /**
     * 密码校验（A1指令）：A1 密码4字节（默认0000）
     */
    public static final byte HEAD_CHECK_PWD = (byte) 0xA1;
    /**
     * The frame holds the head and four zero password bytes, and the rest is padding.
     */
    public static final byte[] CMD_CHECK_PWD = frame(HEAD_CHECK_PWD, 0x00, 0x00, 0x00, 0x00);

    /**
     * 设备功能（0xA7）：读取 A7 01，帧格式见 BleReadManager.handlerFunction
     */
    public static final byte HEAD_FUNCTION = (byte) 0xA7;
    public static final byte[] CMD_READ_FUNCTION = frame(HEAD_FUNCTION, 0x01);

    /**
     * 经典蓝牙（0xBD）：读取状态 BD 02
     */
    public static final byte HEAD_K_BT = (byte) 0xBD;
    public static final byte[] CMD_READ_K_BT_INFO = frame(HEAD_K_BT, 0x02);

    /**
     * 世界时钟（0xC8），帧格式见 WorldClockHandler
     */
    public static final byte HEAD_WORLD_CLOCK = (byte) 0xC8;

    /**
     * 低功耗设置（0xC6），帧格式见 LowPowerHandler
     */
    public static final byte HEAD_LOW_POWER = (byte) 0xC6;

    /**
     * 血糖（0xD8），帧格式见 BloodGlucoseHandler
     */
    public static final byte HEAD_BLOOD_GLUCOSE = (byte) 0xD8;

    /**
     * 血液成分（0xDA），帧格式见 BloodCompositionHandler
     */
    public static final byte HEAD_BLOOD_COMPOSITION = (byte) 0xDA;

    /**
     * 五分钟数据（0xD1），包格式见 FiveMinuteHandler；读取 D1 01 天
     */
    public static final byte HEAD_DAY_DATA = (byte) 0xD1;

    /**
     * 运动记录（0xD3）：读取 D3 01，帧格式见 BleReadManager.handlerSportModel
     */
    public static final byte HEAD_SPORT_MODEL = (byte) 0xD3;
    public static final byte[] CMD_READ_SPORT_MODEL = frame(HEAD_SPORT_MODEL, 0x01);

    /**
     * 表盘（0xC3），帧格式见 ScreenStyleHanlder
     */
    public static final byte HEAD_SCREEN_STYLE = (byte) 0xC3;

    /**
     * 指令头加上参数，补0到20字节
     */
    public static byte[] frame(byte head, int... params) {
        byte[] cmd = new byte[FRAME_LENGTH];
        cmd[0] = head;
        for (int i = 0; i < params.length; i++) {
            cmd[i + 1] = (byte) params[i];
        }
        return cmd;
    }
}
