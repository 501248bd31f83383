/*
 * Shows the minute index and value of a tapped point on a sport chart, formatted by whether the
 * value is whole.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.evmero.hband.R;

import java.util.Locale;

/**
 * 运动曲线点击时显示的值：第几分钟和数值
 */
public class SportModelMarkerView extends MarkerView {
    private final TextView tvContent;

    public SportModelMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        float y = e.getY();
        // With x 5.7, y 72.0 gives "5': 72" and y 3.5 gives "5': 3.50"; the x value is truncated,
        // and Locale.US keeps the dot as the decimal mark.
        tvContent.setText(String.format(Locale.US, y == (int) y ? "%d': %.0f" : "%d': %.2f", (int) e.getX(), y));
    }
}
