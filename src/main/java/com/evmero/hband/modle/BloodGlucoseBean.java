/*
 * One glucose reading with its time. Equality and hashing use the same two parts, so hash-based
 * collections treat repeats as one entry.
 */
package com.evmero.hband.modle;

import java.util.Objects;

/**
 * 一次血糖测量：值为 mmol/L×100（566 即 5.66）
 */
public class BloodGlucoseBean {
    public int bloodGlucose;
    private final TimeBean time;

    public BloodGlucoseBean(TimeBean time, int bloodGlucose) {
        this.time = time;
        this.bloodGlucose = bloodGlucose;
    }

    public int getBloodGlucose() {
        return bloodGlucose;
    }

    public TimeBean getTime() {
        return time;
    }

    /**
     * 同一时间、同一值视为同一条
     */
    @Override
    public boolean equals(Object o) {
        // Times are compared by their toString text rather than by TimeBean.equals. hashCode
        // hashes that same text, which keeps equal objects in the same bucket.
        if (!(o instanceof BloodGlucoseBean)) return false;
        BloodGlucoseBean other = (BloodGlucoseBean) o;
        return bloodGlucose == other.bloodGlucose && time.toString().equals(other.time.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(bloodGlucose, time.toString());
    }

    @Override
    public String toString() {
        return "BloodGlucoseBean{" + time + ", bloodGlucose=" + bloodGlucose + "}";
    }
}
