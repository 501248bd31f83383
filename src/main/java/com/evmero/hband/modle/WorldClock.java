/*
 * World-clock entry whose id can be reassigned through setId while the zone and its name stay
 * fixed.
 */
package com.evmero.hband.modle;

/**
 * 世界时钟：id从1开始，时区以15分钟为单位（东八区为32）
 */
public final class WorldClock {
    private int id;
    /**
     * A count of 15-minute steps; for example, 22 is 330 minutes, five and a half hours.
     */
    private int timeZone;
    private String timeZoneName;

    public WorldClock(int id, int timeZone, String timeZoneName) {
        this.id = id;
        this.timeZone = timeZone;
        this.timeZoneName = timeZoneName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }

    @Override
    public String toString() {
        return "WorldClock{id=" + id + ", timeZone=" + timeZone + ", timeZoneName='" + timeZoneName + "'}";
    }
}
