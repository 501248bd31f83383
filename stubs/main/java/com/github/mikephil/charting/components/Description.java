package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): the chart description's settings.
 */
public class Description extends ComponentBase {
}
