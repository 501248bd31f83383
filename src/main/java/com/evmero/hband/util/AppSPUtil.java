/*
 * Reads and writes single app settings as booleans in the shared preferences file through SpUtil,
 * each under a fixed key with its own default. Every call passes the application context. A setter
 * and its getter must use the same key string, as the glucose-model pair and the blood-composition
 * pair do.
 */
package com.evmero.hband.util;

import com.evmero.hband.HBandApplication;
import com.evmero.hband.modle.BloodComposition;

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

    /**
     * 尿酸单位是否 mg/dL，默认 umol/L
     */
    public static boolean isUricAcidUnit_MgdL() {
        return SpUtil.getBoolean(HBandApplication.mContext, "uric_acid_unit_mgdl", false);
    }

    /**
     * 血脂单位是否 mg/dL（默认）
     */
    public static boolean isBloodFatsUnit_MgdL() {
        return SpUtil.getBoolean(HBandApplication.mContext, "blood_fats_unit_mgdl", true);
    }

    /**
     * 血液成分私人模式开关（设备已保存个人值）
     */
    public static void setBloodCompositionAdjustSwitch(boolean isOpen) {
        // Only the switch is stored here; whether personal values exist is kept under a separate
        // key by setBloodCompositionAdjustHasSetting.
        SpUtil.saveBoolean(HBandApplication.mContext, "blood_composition_adjust_switch", isOpen);
    }

    /**
     * 保存是否设置过个人值：五项之和为0表示没有设置
     */
    public static void setBloodCompositionAdjustHasSetting(BloodComposition bloodComposition) {
        // The five values are summed as floats, and any nonzero sum records that personal values
        // exist; all zeros stores false.
        float sum = bloodComposition.getUricAcid() + bloodComposition.getTCHO() + bloodComposition.getTAG()
                + bloodComposition.getHDL() + bloodComposition.getLDL();
        SpUtil.saveBoolean(HBandApplication.mContext, "blood_composition_adjust_has_setting", sum != 0);
    }

    public static boolean isBloodCompositionAdjustHasSetting() {
        return SpUtil.getBoolean(HBandApplication.mContext, "blood_composition_adjust_has_setting", false);
    }

    /**
     * 是否全天血氧（整天按半小时显示），否则只显示 00:00~07:00
     */
    public static boolean isAllDaySPO2() {
        return SpUtil.getBoolean(HBandApplication.mContext, "is_all_day_spo2", false);
    }
}
