/*
 * Five named states for why a detection did not succeed, with UNKNOWN first.
 */
package com.evmero.hband.modle;

/**
 * 检测失败的原因
 */
public enum EDetectState {
    /**
     * 不支持
     */
    UNKNOWN,
    LOW_POWER,
    /**
     * 设备正在检测
     */
    DETECTING,
    BUSY,
    WEAR_ERROR
}
