package com.evmero.hband.activity.callback;

public interface OnCalendarCallBack {
    /**
     * @param calendarData 选中的日期 yyyy-MM-dd
     */
    void getDate(String calendarData);
}
