/*
 * Draws a progress ring: an optional 40% white outer arc, plus an inner ring with a faint full
 * track under a white arc. Both arcs start at 12 o'clock and sweep clockwise by 360 × progress
 * degrees. Each setter stores its value and calls invalidate, and onDraw derives the stroke width
 * and both rectangles from the current size on every draw.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 检测进度圆环：外圈（可不画）和内圈，进度都是 0~1
 */
public class HomeCircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float circleProgress;
    private float innerProgress;
    private boolean isDrawOutCircle = true;

    public HomeCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCircleProgress(float progress) {
        circleProgress = progress;
        invalidate();
    }

    public void setDrawOutCircle(boolean isDraw) {
        isDrawOutCircle = isDraw;
        invalidate();
    }

    public void setInnerProgress(float progress) {
        innerProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twentieth of the shorter side. A 200×300 view gives 10 px, and the outer
        // rect becomes 10,10 to 190,290, so the whole stroke stays inside the bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        if (isDrawOutCircle) {
            mPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawArc(mRect, -90, 360 * circleProgress, false, mPaint);
        }
        // The inner ring sits two strokes further in, leaving a one-stroke gap between the rings.
        // In the 200×300 example the inner rect is 30,30 to 170,270.
        mRect.inset(stroke * 2, stroke * 2);
        mPaint.setColor(Color.argb(0x33, 0xFF, 0xFF, 0xFF));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mRect, -90, 360 * innerProgress, false, mPaint);
    }
}
