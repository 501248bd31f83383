/*
 * Chart marker that shows the time for a tapped point by passing the entry's Float data and the
 * is24 flag given at construction to DateUtil.
 */
package com.evmero.hband.activity.connected;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.evmero.hband.R;
import com.evmero.hband.util.DateUtil;

/**
 * 分析曲线点击时显示的时间（点的 data 为当天分钟数）
 */
public class AnalysisMarkerView extends MarkerView {
    private final TextView tvContent;
    private final boolean is24;

    public AnalysisMarkerView(Context context, int layoutResource, boolean is24) {
        super(context, layoutResource);
        this.is24 = is24;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        // Float data is truncated to whole minutes, so 90.7 becomes 90. An entry whose data is
        // missing or not a Float shows empty text.
        tvContent.setText(e.getData() instanceof Float ? DateUtil.getSpo2hTimeString(((Float) e.getData()).intValue(), is24) : "");
    }
}
