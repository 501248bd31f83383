package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 3.0.3 (not served): the legend's settings (the stand-in draws none).
 */
public class Legend extends ComponentBase {
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
