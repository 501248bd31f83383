/*
 * Draws one per-minute workout series on a line chart. The constructor sets the chart up once: a
 * bottom x axis with minute labels, no right axis or description, and a marker view. Each
 * updateChartView call then replaces the chart data with one colored data set for the given type.
 * A flag set through setInch takes effect only on the next update.
 */
package com.evmero.hband.util;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.evmero.hband.R;
import com.evmero.hband.activity.history.SportModelMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录的每分钟曲线：type 0步数 1距离 2卡路里 3心率 4运动量；距离按公里或英里显示
 */
public class SportModelChartUtil {
    /**
     * Indexed by type, so type must be 0 to 4.
     */
    private static final int[] COLORS = {R.color.sport_chart_step, R.color.sport_chart_distance, R.color.sport_chart_kcal,
            R.color.sport_chart_rate, R.color.sport_chart_sport};

    private final Context mContext;
    private final LineChart mChart;
    private boolean isInch;

    public SportModelChartUtil(Context context, LineChart chart, SportModelMarkerView markerView) {
        this.mContext = context;
        this.mChart = chart;
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setLabelCount(5, true);
        // Labels show the x value as whole minutes, so 3 becomes 3'.
        chart.getXAxis().setValueFormatter((value, axis) -> (int) value + "'");
        chart.setNoDataText(context.getString(R.string.command_nodata));
        chart.setMarker(markerView);
    }

    public void setInch(boolean isInch) {
        this.isInch = isInch;
    }

    /**
     * @param data 每分钟的值，还没有读出时为 null
     */
    public void updateChartView(int[] data, int type) {
        // null leaves the chart showing whatever it had before.
        if (data == null) {
            return;
        }
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            float value = data[i];
            if (type == 1) {
                // Meters become kilometers or miles: 2500 gives 2.5 km or about 1.55 miles.
                value = (float) (isInch ? data[i] / 1609.344 : data[i] / 1000.0);
            }
            // x starts at 1 so the first minute is labelled 1', not 0'.
            entries.add(new Entry(i + 1, value));
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(mContext.getResources().getColor(COLORS[type], null));
        set.setCircleColors(mContext.getResources().getColor(COLORS[type], null));
        set.setLineWidth(1.5f);
        set.setDrawValues(false);
        // 每分钟只标一次：不到5分钟时有几分钟标几个
        mChart.getXAxis().setLabelCount(Math.min(5, data.length), true);
        LineData lineData = new LineData();
        lineData.addDataSet(set);
        mChart.setData(lineData);
        mChart.invalidate();
    }
}
