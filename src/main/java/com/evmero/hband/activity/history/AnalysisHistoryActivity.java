/*
 * Shows one day's blood oxygen line chart. initVew inflates the layout and finds the date label
 * and the chart. initData then sets the header and configures a Spo2hChartViewUtil with the chart,
 * a marker view and the 24-hour setting. It loads that day's rows from the database on a pool
 * thread and hands them back to the UI thread for drawing. The day string comes from the day
 * intent extra and is shown unchanged.
 */
package com.evmero.hband.activity.history;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.connected.AnalysisMarkerView;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.Spo2hChartViewUtil;
import com.evmero.hband.util.thread.HBThreadPools;

import java.util.List;
import java.util.Map;

/**
 * 一天的血氧曲线（day 这一天，读取日数据时保存的每分钟血氧）
 */
public class AnalysisHistoryActivity extends BaseActivity {
    /**
     * 睡眠、心率曲线的最大值，超过的按最大值画
     */
    public static final int MAX_SLEEP = 80;
    public static final int MAX_HEART = 210;
    /**
     * Spo2hChartViewUtil 的血氧曲线
     */
    private static final int TYPE_SPO2H = 5;

    TextView tvDate;
    LineChart chartSpo2h;
    Spo2hChartViewUtil spo2hChartViewUtil;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_analysis_history, null);
        tvDate = view.findViewById(R.id.tvDate);
        chartSpo2h = view.findViewById(R.id.chartSpo2h);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.spo2h));
        String day = getIntent().getStringExtra("day");
        tvDate.setText(day);
        boolean is24 = DateFormat.is24HourFormat(this);
        spo2hChartViewUtil = new Spo2hChartViewUtil(chartSpo2h, new AnalysisMarkerView(this, R.layout.activity_markerview_sportmodel, is24),
                is24, 100, 88, getString(R.string.command_nodata), TYPE_SPO2H);
        // Draws reference lines at 88, 91, 94, 97 and 100, in steps of 3 across the same 88 to 100
        // span passed to the constructor.
        spo2hChartViewUtil.addLimmitLine(new int[]{88, 91, 94, 97, 100}, TYPE_SPO2H, 5);
        // The query runs off the main thread; the chart is only touched back on the UI thread
        // through runOnUiThread.
        HBThreadPools.getInstance().execute(() -> {
            List<Map<String, Float>> data = SqlHelperUtil.getInstance().getSpo2hDailyListData(day);
            runOnUiThread(() -> spo2hChartViewUtil.updateChartView(data));
        });
    }
}
