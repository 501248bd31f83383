package com.evmero.hband.util;

import com.evmero.hband.HBandApplication;

/**
 * 应用设置（单位、校准等），保存在 SpUtil 里
 */
public class AppSPUtil {

    /**
     * 血糖单位是否 mmol/L（默认），否则 mg/dL
     */
    public static boolean isBloodGlucoseUnit_mmol_L() {
        return SpUtil.getBoolean(HBandApplication.mContext, "blood_glucose_unit_mmol_l", true);
    }

    /**
     * 是否设置过血糖私人模式（六段校准至少有一餐完整）
     */
    public static boolean haveSettingBloodGlucoseModel() {
        return SpUtil.getBoolean(HBandApplication.mContext, "have_setting_blood_glucose_model", false);
    }

    public static void settingHaveSettingBloodGlucoseModel(boolean isSetting) {
        SpUtil.saveBoolean(HBandApplication.mContext, "have_setting_blood_glucose_model", isSetting);
    }
}
