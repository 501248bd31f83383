/*
 * Returns the update_watch_ui string with (JL) appended as the header title; no formatting
 * arguments are passed.
 */
package com.evmero.hband.activity.connected.setting;

import com.evmero.hband.R;
import com.evmero.hband.activity.ShowExtrasActivity;

/**
 * 下载在线表盘（杰理手表），本应用里只显示打开时的参数
 */
public class UpdateJLWatchUiActivity extends ShowExtrasActivity {

    @Override
    protected String getHeadTitle() {
        return getString(R.string.update_watch_ui) + "(JL)";
    }
}
