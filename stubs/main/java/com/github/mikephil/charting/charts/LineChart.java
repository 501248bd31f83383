/*
 * Unlike the library, the right axis, legend, description, grid and value labels are never drawn
 * here, and x labels sit along the bottom whatever the axis position.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart 3.0.3's LineChart (not served; a chart renderer): it keeps the data
 * and the settings it is given and draws them plainly: each data set as a line with its circles,
 * the left axis's limit lines, the axes' labels through their formatters at their text sizes (dp)
 * inside the view, the no-data text when there is no data, and the marker for a tapped entry.
 * Zoom, scale and animation are kept only.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = 0xFFF7BD33;
    private boolean touchEnabled = true;
    private float extraRightOffset;
    private IMarker marker;
    private Entry highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offsetLeft = 10;
    private float offsetTop = 10;
    private float offsetBottom = 10;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /**
     * No animation runs: the whole chart shows on the next draw, where the library reveals it
     * along x over the given time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void fitScreen() {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            if (data.getDataSetByIndex(i).getEntryCount() > 0) return true;
        }
        return false;
    }

    /** {min x, max x, min y, max y} of the data, the set axis limits first. */
    private float[] getRange() {
        // Bounds are the exact data extremes, without the 10% top and bottom space the library's y
        // axis adds by default, and every set is scaled on the left axis.
        float[] range = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                range[0] = Math.min(range[0], e.getX());
                range[1] = Math.max(range[1], e.getX());
                range[2] = Math.min(range[2], e.getY());
                range[3] = Math.max(range[3], e.getY());
            }
        }
        if (xAxis.getAxisMinimum() != null) range[0] = xAxis.getAxisMinimum();
        if (xAxis.getAxisMaximum() != null) range[1] = xAxis.getAxisMaximum();
        if (axisLeft.getAxisMinimum() != null) range[2] = axisLeft.getAxisMinimum();
        if (axisLeft.getAxisMaximum() != null) range[3] = axisLeft.getAxisMaximum();
        if (range[1] == range[0]) range[1] = range[0] + 1;
        if (range[3] == range[2]) range[3] = range[2] + 1;
        return range;
    }

    /** Text sizes are in dp, as MPAndroidChart takes them. */
    private float dp(float size) {
        return size * getResources().getDisplayMetrics().density;
    }

    private boolean drawsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** The value of the axis's i-th label, labels spread evenly from min to max. */
    private static float labelValue(AxisBase axis, int i, float min, float max) {
        // Labels always fall at even steps; the library rounds the step and honours granularity
        // unless forced. Six labels over 0 to 100 give 0, 20, 40, 60, 80, 100.
        return min + (max - min) * i / Math.max(1, axis.getLabelCount() - 1);
    }

    /** Leaves room inside the view for the left axis's widest label and the x labels' height. */
    private void calcOffsets(float[] range) {
        offsetLeft = 10;
        offsetTop = 10;
        for (int i = 0; drawsLabels(axisLeft) && i < axisLeft.getLabelCount(); i++) {
            paint.setTextSize(dp(axisLeft.getTextSize()));
            offsetLeft = Math.max(offsetLeft, paint.measureText(label(axisLeft, labelValue(axisLeft, i, range[2], range[3]))) + 16);
            offsetTop = Math.max(offsetTop, paint.getTextSize());
        }
        offsetBottom = drawsLabels(xAxis) ? dp(xAxis.getTextSize()) + 16 : 10;
    }

    private float right() {
        return getWidth() - 10 - extraRightOffset;
    }

    private float bottom() {
        return getHeight() - offsetBottom;
    }

    private float toX(float x, float[] range) {
        return offsetLeft + (x - range[0]) / (range[1] - range[0]) * (right() - offsetLeft);
    }

    private float toY(float y, float[] range) {
        return bottom() - (y - range[2]) / (range[3] - range[2]) * (bottom() - offsetTop);
    }

    private static String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : new DecimalFormat("#.#").format(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(28);
        // Data holding only empty sets also shows the no-data text here; the library shows it only
        // for null data.
        if (!hasEntries()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] range = getRange();
        calcOffsets(range);
        // Limit lines are always drawn first, behind the data and without labels, whatever
        // setDrawLimitLinesBehindData says.
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            float y = toY(line.getLimit(), range);
            canvas.drawLine(offsetLeft, y, right(), y, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(axisLeft.getTextColor());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        for (int i = 0; drawsLabels(axisLeft) && i < axisLeft.getLabelCount(); i++) {
            float value = labelValue(axisLeft, i, range[2], range[3]);
            canvas.drawText(label(axisLeft, value), offsetLeft - 8, toY(value, range) + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        for (int i = 0; drawsLabels(xAxis) && i < xAxis.getLabelCount(); i++) {
            String text = label(xAxis, labelValue(xAxis, i, range[0], range[1]));
            float half = paint.measureText(text) / 2;
            float x = Math.max(half, Math.min(getWidth() - half, toX(labelValue(xAxis, i, range[0], range[1]), range)));
            canvas.drawText(text, x, getHeight() - 8, paint);
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) path.moveTo(toX(e.getX(), range), toY(e.getY(), range));
                else path.lineTo(toX(e.getX(), range), toY(e.getY(), range));
            }
            paint.setStyle(Paint.Style.STROKE);
            // Width and circle radius act as raw pixels, the width doubled, where the library
            // converts both from dp.
            paint.setStrokeWidth(set.getLineWidth() * 2);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int j = 0; set.isDrawCirclesEnabled() && j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                paint.setColor(set.getCircleColor(j));
                canvas.drawCircle(toX(e.getX(), range), toY(e.getY(), range), set.getCircleRadius(), paint);
            }
        }
        if (highlighted != null && marker instanceof View) {
            View view = (View) marker;
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            canvas.save();
            canvas.translate(toX(highlighted.getX(), range) - view.getWidth() / 2f, toY(highlighted.getY(), range) - view.getHeight());
            view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A tap shows the marker for the nearest entry along x.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled() || !hasEntries()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] range = getRange();
            calcOffsets(range);
            Entry nearest = null;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    if (nearest == null || Math.abs(toX(e.getX(), range) - event.getX()) < Math.abs(toX(nearest.getX(), range) - event.getX())) {
                        nearest = e;
                    }
                }
            }
            highlighted = nearest;
            if (marker != null) {
                marker.refreshContent(nearest);
            }
            invalidate();
        }
        return true;
    }
}
