/*
 * Returns a header title made by formatting the edit_watch_ui string with the round 240 label and
 * no suffix.
 */
package com.evmero.hband.activity.connected.setting;

import com.evmero.hband.R;
import com.evmero.hband.activity.ShowExtrasActivity;

/**
 * 编辑自定义表盘 240圆形，本应用里只显示打开时的参数
 */
public class EditWatchUi_240RoundActivity extends ShowExtrasActivity {

    @Override
    protected String getHeadTitle() {
        return getString(R.string.edit_watch_ui, "240圆形");
    }
}
