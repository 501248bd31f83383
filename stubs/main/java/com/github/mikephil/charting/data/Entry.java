package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): one point, with optional data of the caller's.
 */
public class Entry {
    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
