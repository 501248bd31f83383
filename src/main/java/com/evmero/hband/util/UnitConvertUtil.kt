/*
 * Converts blood uric-acid and lipid values between units by multiplying or dividing by one factor
 * per DataType. It formats device values for display with Locale.US, so the decimal point is
 * always '.'. Uric acid arrives in umol/L and shows as mg/dL with two decimals or as umol/L with
 * none. Lipids arrive in mmol/L and show as mg/dL with one decimal or as mmol/L with two.
 */
package com.evmero.hband.util

import java.util.Locale
import kotlin.math.floor

/**
 * 血液成分的单位换算：尿酸 1mg/dL = 59.48umol/L；血脂 1mmol/L = 38.67mg/dL（TCHO、HDL、LDL），88.57mg/dL（TAG）。
 * 显示的字符串都以 '.' 为小数点。
 */
object UnitConvertUtil {

    /**
     * The factor is umol/L per mg/dL for uric acid and mg/dL per mmol/L for lipids. For example,
     * TAG at 2.0 mmol/L becomes 2.0 × 88.57 = 177.14 mg/dL.
     */
    enum class DataType(val factor: Float) {
        URIC_ACID(59.48f), TCHO(38.67f), TAG(88.57f), HDL(38.67f), LDL(38.67f)
    }

    fun mgdL2umolL(type: DataType, value: Float): Float = value * type.factor

    fun umolL2mgdL(type: DataType, value: Float): Float = value / type.factor

    fun mgdL2mmolL(type: DataType, value: Float): Float = value / type.factor

    fun mmolL2mgdL(type: DataType, value: Float): Float = value * type.factor

    /**
     * 上限换算成 mg/dL 时向下取两位小数，显示的上限不会超过真实上限
     */
    fun mmolL2mgdL_ForMax(type: DataType, value: Float): Float = (floor(value * type.factor * 100.0) / 100.0).toFloat()

    /**
     * @param umolL 设备的尿酸值
     */
    fun getRealShowUricAcidValue(isMgdL: Boolean, umolL: Float): String =
        if (isMgdL) String.format(Locale.US, "%.2f", umolL2mgdL(DataType.URIC_ACID, umolL))
        else String.format(Locale.US, "%.0f", umolL)

    /**
     * @param mmolL 设备的血脂值
     */
    fun getRealShowBloodFatsValue(isMgdL: Boolean, type: DataType, mmolL: Float): String =
        if (isMgdL) String.format(Locale.US, "%.1f", mmolL2mgdL(type, mmolL))
        else String.format(Locale.US, "%.2f", mmolL)
}
