/*
 * Shared drawing helper for bar charts. It writes five time labels along the bottom edge at 0, ¼,
 * ½, ¾ and the full width, in 24-hour or am/pm form.
 */
package com.evmero.hband.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 柱状图的公共绘制：底部的时间刻度
 */
public class SportBarView {
    private static final String[] TIME_24 = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    private static final String[] TIME_12 = {"12:00am", "06:00am", "12:00pm", "06:00pm", "12:00am"};

    /**
     * 在底部均匀画出 0、6、12、18、24 点的时间
     */
    public static void drawBottomTimeScale(Canvas canvas, int width, int height, Paint paint, boolean is24) {
        String[] labels = is24 ? TIME_24 : TIME_12;
        Paint.Align align = paint.getTextAlign();
        for (int i = 0; i < labels.length; i++) {
            // The first label is left-aligned and the last right-aligned, so neither spills past
            // the edges. A width of 400 puts the labels at x 0, 100, 200, 300 and 400.
            paint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == labels.length - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            // Placing the baseline at height minus descent puts the lowest glyph parts on the
            // bottom edge.
            canvas.drawText(labels[i], width * i / (labels.length - 1f), height - paint.descent(), paint);
        }
        // Restores the caller's alignment, because the same paint is shared with the caller.
        paint.setTextAlign(align);
    }
}
