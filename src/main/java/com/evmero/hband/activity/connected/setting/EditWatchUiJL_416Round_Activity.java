/*
 * Returns a header title made by formatting the edit_watch_ui string with the round 416 label and
 * appending (JL).
 */
package com.evmero.hband.activity.connected.setting;

import com.evmero.hband.R;
import com.evmero.hband.activity.ShowExtrasActivity;

/**
 * 编辑杰理手表的表盘 416圆形，本应用里只显示打开时的参数
 */
public class EditWatchUiJL_416Round_Activity extends ShowExtrasActivity {

    @Override
    protected String getHeadTitle() {
        return getString(R.string.edit_watch_ui, "416圆形") + "(JL)";
    }
}
