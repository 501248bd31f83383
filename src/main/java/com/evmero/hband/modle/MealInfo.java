/*
 * Holds one meal's glucose calibration, with values kept internally in mmol/L and times in minutes
 * after midnight. isUnitMmolL only decides how setters read input and how the text getters format
 * output. The checks read the stored fields to classify a meal as empty, half set, complete or too
 * low.
 */
package com.evmero.hband.modle;

import java.util.Locale;

/**
 * 一餐的血糖校准：餐前、餐后的血糖值（mmol/L，0表示未设置）和时间（当天分钟数，-1表示未设置）
 */
public class MealInfo {
    /**
     * 1早餐 2中餐 3晚餐
     */
    public int index;
    public int beforeMealTime = -1;
    public int afterMealTime = -1;
    /**
     * 设置和显示用的单位，false时为 mg/dL（mg/dL = mmol/L × 18）
     */
    public boolean isUnitMmolL = true;
    private float bgBeforeMeal;
    private float bgAfterMeal;

    public MealInfo(int index) {
        this.index = index;
    }

    public float getBgBeforeMeal() {
        return bgBeforeMeal;
    }

    public float getBgAfterMeal() {
        return bgAfterMeal;
    }

    /**
     * @param value 当前单位的值
     */
    public void setBgBeforeMeal(float value) {
        // Input in mg/dL is divided by 18, so 99 is stored as 5.5.
        bgBeforeMeal = isUnitMmolL ? value : value / 18f;
    }

    public void setBgAfterMeal(float value) {
        bgAfterMeal = isUnitMmolL ? value : value / 18f;
    }

    public String getBgBeforeMealStr() {
        return getBgStr(bgBeforeMeal);
    }

    public String getBgAfterMealStr() {
        return getBgStr(bgAfterMeal);
    }

    private String getBgStr(float mmolL) {
        // mmol/L shows one decimal. mg/dL is multiplied back by 18 and rounded half up, so a
        // stored 5.5 shows as 99.
        return isUnitMmolL ? String.format(Locale.US, "%.1f", mmolL) : String.valueOf((int) (mmolL * 18 + 0.5f));
    }

    public boolean isBeforeInfoIntact() {
        return bgBeforeMeal != 0 && beforeMealTime != -1;
    }

    public boolean isAfterInfoIntact() {
        return bgAfterMeal != 0 && afterMealTime != -1;
    }

    /**
     * 如 "(08:00)"，12小时制 "(08:00 AM)"
     */
    public String getBeforeTime(boolean is24) {
        return getTimeStr(beforeMealTime, is24);
    }

    public String getAfterTime(boolean is24) {
        return getTimeStr(afterMealTime, is24);
    }

    private static String getTimeStr(int time, boolean is24) {
        // 810 minutes gives hour 13 and minute 30, shown as (13:30) or (01:30 PM). Hour 0 shows as
        // 12 AM.
        int hour = time / 60;
        int minute = time % 60;
        if (is24) {
            return String.format(Locale.US, "(%02d:%02d)", hour, minute);
        }
        return String.format(Locale.US, "(%02d:%02d %s)", hour % 12 == 0 ? 12 : hour % 12, minute, hour < 12 ? "AM" : "PM");
    }

    public int getBeforeHour() {
        return beforeMealTime / 60;
    }

    public int getBeforeMinute() {
        return beforeMealTime % 60;
    }

    public int getAfterHour() {
        return afterMealTime / 60;
    }

    public int getAfterMinute() {
        return afterMealTime % 60;
    }

    /**
     * 餐后时间必须大于餐前时间；有一个时间未设置时不比较
     */
    public boolean isTimeValid() {
        // Equal times fail because after must be strictly later, so 480 and 480 is invalid.
        return beforeMealTime == -1 || afterMealTime == -1 || afterMealTime > beforeMealTime;
    }

    /**
     * 餐前或餐后至少有一个值和时间都设置了
     */
    public boolean isIntactMeal() {
        return isBeforeInfoIntact() || isAfterInfoIntact();
    }

    /**
     * 至少有一个完整，且没有只设置了值或只设置了时间的
     */
    public boolean isMealInfoPerfectly() {
        // A meal with before fully set and after empty passes. One with an after value but no
        // after time fails, although isIntactMeal alone would pass it.
        return isIntactMeal() && !isHalfSet(bgBeforeMeal, beforeMealTime) && !isHalfSet(bgAfterMeal, afterMealTime);
    }

    private static boolean isHalfSet(float value, int time) {
        // True when exactly one of value and time is set. 5.0 with time -1 is half set, and 0 with
        // -1 is not.
        return (value != 0) != (time != -1);
    }

    /**
     * 有设置但不完整
     */
    public boolean isHaveSettingButNotPerfectly() {
        // An empty meal is not perfect either, so it is excluded first and does not count as
        // partly set.
        return !isAllNotSetting() && !isMealInfoPerfectly();
    }

    public boolean isAllSetting() {
        return isBeforeInfoIntact() && isAfterInfoIntact();
    }

    public boolean isAllNotSetting() {
        return bgBeforeMeal == 0 && bgAfterMeal == 0 && beforeMealTime == -1 && afterMealTime == -1;
    }

    /**
     * 设置的值低于 4.5mmol/L（81mg/dL）时提示
     */
    public boolean isBloodGlucoseValueWarning() {
        // Zero is skipped because it means unset. Comparing the stored mmol/L values makes the
        // check the same in either display unit.
        return (bgBeforeMeal != 0 && bgBeforeMeal < 4.5f) || (bgAfterMeal != 0 && bgAfterMeal < 4.5f);
    }

    /**
     * 复制值和时间，保留自己的餐次和单位
     */
    public void copy(MealInfo mealInfo) {
        // Both objects store mmol/L, so copying between different display units needs no
        // conversion.
        bgBeforeMeal = mealInfo.bgBeforeMeal;
        bgAfterMeal = mealInfo.bgAfterMeal;
        beforeMealTime = mealInfo.beforeMealTime;
        afterMealTime = mealInfo.afterMealTime;
    }

    @Override
    public String toString() {
        return "MealInfo{index=" + index + ", bgBeforeMeal=" + bgBeforeMeal + ", beforeMealTime=" + beforeMealTime
                + ", bgAfterMeal=" + bgAfterMeal + ", afterMealTime=" + afterMealTime + ", isUnitMmolL=" + isUnitMmolL + "}";
    }
}
