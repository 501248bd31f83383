/*
 * Supplies the header title for the inherited ShowExtrasActivity screen, read from the blood
 * glucose setting string resource.
 */
package com.evmero.hband.activity.connected.setting;

import com.evmero.hband.R;
import com.evmero.hband.activity.ShowExtrasActivity;

/**
 * 血糖设置（单段校准），本应用里只显示打开时的参数
 */
public class BloodGlucoseSettingActivity extends ShowExtrasActivity {

    @Override
    protected String getHeadTitle() {
        return getString(R.string.ai_blood_glucose_setting);
    }
}
