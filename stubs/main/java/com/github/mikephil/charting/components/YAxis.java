package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): a y axis.
 */
public class YAxis extends AxisBase {
}
