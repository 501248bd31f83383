/*
 * Combines read or set with success or failure, plus UNKNOWN for anything else.
 */
package com.evmero.hband.modle;

/**
 * 表盘操作的结果
 */
public enum EUiStyleStatus {
    READ_SUCCESS, READ_FAIL, SETTING_SUCCESS, SETTING_FAIL, UNKNOWN
}
