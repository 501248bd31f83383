/*
 * One read of the low-power settings. The six values are fixed at construction, while readState
 * starts at 0, the failure value, until setReadState records the outcome.
 */
package com.evmero.hband.modle;

/**
 * 低功耗设置：state 1开 2关；各时长以0.125秒为单位；readState 1读取成功 0失败
 */
public class LowPowerSetting {
    private final int state;
    private final int notify;
    private final int trunwrister;
    private final int normallight;
    private final int shockdelay;
    private final int shocktime;
    private int readState;

    public LowPowerSetting(int state, int notify, int trunwrister, int normallight, int shockdelay, int shocktime) {
        this.state = state;
        this.notify = notify;
        this.trunwrister = trunwrister;
        this.normallight = normallight;
        this.shockdelay = shockdelay;
        this.shocktime = shocktime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored value unscaled. For a duration counted in 0.125-second units, 16 means 2
     * seconds.
     */
    public int getNotifyInt() {
        return notify;
    }

    public int getTrunwristerInt() {
        return trunwrister;
    }

    public int getNormallightInt() {
        return normallight;
    }

    public int getShockdelayInt() {
        return shockdelay;
    }

    public int getShocktimeInt() {
        return shocktime;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
