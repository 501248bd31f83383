/*
 * Pair of a device's online watch face values, its package index and image CRC id, fixed at
 * construction with getters only.
 */
package com.evmero.hband.modle;

/**
 * 设备的在线表盘信息（Gson），imgCrcId 为0表示还没有下载
 */
public class UIDataServer {
    private int packageIndex;
    private int imgCrcId;

    public UIDataServer(int packageIndex, int imgCrcId) {
        this.packageIndex = packageIndex;
        this.imgCrcId = imgCrcId;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public int getImgCrcId() {
        return imgCrcId;
    }
}
