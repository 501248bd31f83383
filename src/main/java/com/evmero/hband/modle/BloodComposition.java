/*
 * Plain holder for five blood values measured together, with a getter and a setter for each and a
 * toString listing them in field order.
 */
package com.evmero.hband.modle;

/**
 * 血液成分：尿酸 umol/L，总胆固醇(TCHO)、甘油三酯(TAG)、高密度(HDL)、低密度(LDL) mmol/L；0 表示没有值
 */
public class BloodComposition {
    private float uricAcid;
    private float TCHO;
    private float TAG;
    private float HDL;
    private float LDL;

    /**
     * Leaves all five values at 0, the no-value marker, for the setters to fill.
     */
    public BloodComposition() {
    }

    /**
     * Arguments follow field order: uric acid, TCHO, TAG, HDL, LDL. All are floats, so swapping
     * two of them still compiles.
     */
    public BloodComposition(float uricAcid, float TCHO, float TAG, float HDL, float LDL) {
        this.uricAcid = uricAcid;
        this.TCHO = TCHO;
        this.TAG = TAG;
        this.HDL = HDL;
        this.LDL = LDL;
    }

    public float getUricAcid() {
        return uricAcid;
    }

    public void setUricAcid(float uricAcid) {
        this.uricAcid = uricAcid;
    }

    public float getTCHO() {
        return TCHO;
    }

    public void setTCHO(float TCHO) {
        this.TCHO = TCHO;
    }

    public float getTAG() {
        return TAG;
    }

    public void setTAG(float TAG) {
        this.TAG = TAG;
    }

    public float getHDL() {
        return HDL;
    }

    public void setHDL(float HDL) {
        this.HDL = HDL;
    }

    public float getLDL() {
        return LDL;
    }

    public void setLDL(float LDL) {
        this.LDL = LDL;
    }

    @Override
    public String toString() {
        return "BloodComposition{uricAcid=" + uricAcid + ", TCHO=" + TCHO + ", TAG=" + TAG + ", HDL=" + HDL + ", LDL=" + LDL + "}";
    }
}
