/*
 * Shows a focusable, full-width popup holding a CalendarView. The constructor preselects the given
 * date, parsed with DateUtil.DATE_FORMAT. Picking a day writes it as zero-padded year-month-day,
 * hands that string to the callback and dismisses the popup.
 */
package com.evmero.hband.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.PopupWindow;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 选择日期的弹窗，选中后回调并关闭；不能选今天以后的日期
 */
public class CalendarPopView extends PopupWindow {
    private final CalendarView mCalendarView;

    /**
     * 日历用于哪种数据
     */
    public enum DataType {
        BLOOD_GLUCOSE
    }

    /**
     * @param type     （保留）
     * @param dataType 日历用于哪种数据
     */
    public CalendarPopView(Activity activity, Context context, String date, int type, OnCalendarCallBack callBack, DataType dataType) {
        super(new CalendarView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mCalendarView = (CalendarView) getContentView();
        // 弹窗盖在列表上，日历要有自己的底色
        mCalendarView.setBackgroundResource(R.color.white);
        // The upper limit is taken once, when the popup is built, so a popup kept open past
        // midnight still blocks the new day.
        mCalendarView.setMaxDate(System.currentTimeMillis());
        setSelectDate(date);
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView reports months from 0, hence month + 1: month index 0 with day 7 is
            // written as -01-07.
            callBack.getDate(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            dismiss();
        });
    }

    public void setSelectDate(String date) {
        try {
            // A string that does not match DATE_FORMAT becomes an IllegalArgumentException
            // carrying that string, so a bad date makes the constructor throw instead of leaving
            // today selected.
            mCalendarView.setDate(new SimpleDateFormat(DateUtil.DATE_FORMAT, Locale.US).parse(date).getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
