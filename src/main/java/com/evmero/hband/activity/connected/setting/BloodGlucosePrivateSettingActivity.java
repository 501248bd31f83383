/*
 * Lets the user enter up to six blood glucose calibration points, a value before and after each of
 * breakfast, lunch and dinner together with its time, and sends them to the band through the
 * BloodGlucoseHandler singleton. Each of the six text views carries a tag from 1 to 6, and that
 * tag selects its default time, its default value and the MealInfo it feeds. Clicking a view opens
 * a PopBloodGlucose picker, first on the value wheel (type 0) and then on the time wheel (type 1
 * for 24-hour, 2 for 12-hour). setMealInfoAndVerify stores each pick, then resetAllMealInfo2TV
 * redraws all six views, marks bad times in red, shows the error tips and decides whether Save is
 * enabled. The activity registers as the handler's listener in initData and unregisters in
 * onDestroy; read results replace the three meals, and a successful write closes the screen.
 */
package com.evmero.hband.activity.connected.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.connected.BleConnectSuccess;
import com.evmero.hband.ble.readmanager.BloodGlucoseHandler;
import com.evmero.hband.font.Dincondmediumfont;
import com.evmero.hband.modle.MealInfo;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.view.CustomProgressDialog;
import com.evmero.hband.view.PopBloodGlucose;
import com.evmero.hband.view.WarningTipsDialog;

import java.util.Arrays;
import java.util.Locale;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class BloodGlucosePrivateSettingActivity extends BaseActivity implements BloodGlucoseHandler.SixBloodGlucoseCalibrationListener {

    private static final String TAG = "BloodGlucosePrivateSettingActivity";
    /**
     * Set from the "START_FROM_BG_DETECT" intent extra in initData. When true, the header, the
     * save button, the three column headers and the status bar take the blood glucose theme color.
     */
    boolean isStartWithDetect = false;
    /**
     * 早餐 餐前、餐后
     */
    @BindView(R.id.tvBreakfastBefore)
    Dincondmediumfont tvBreakfastBefore;
    @BindView(R.id.tvBreakfastAfter)
    Dincondmediumfont tvBreakfastAfter;

    /**
     * 中餐 餐前、餐后
     */
    @BindView(R.id.tvLunchBefore)
    Dincondmediumfont tvLunchBefore;
    @BindView(R.id.tvLunchAfter)
    Dincondmediumfont tvLunchAfter;

    /**
     * 晚餐 餐前、餐后
     */
    @BindView(R.id.tvDinnerBefore)
    Dincondmediumfont tvDinnerBefore;
    @BindView(R.id.tvDinnerAfter)
    Dincondmediumfont tvDinnerAfter;

    /**
     * @see #getDefaultTimeStrByIndex(int)
     */
    private static final String[] defaultMealTime = new String[]{
            "08:00", "09:00", "12:00", "13:10", "18:00", "19:00"
    };

    /**
     * 12-hour counterpart of defaultMealTime, index for index. Splitting on ':' gives a third
     * field of AM or PM, which getTotalMinute reads for type 2; for example "01:10:PM" is the same
     * moment as "13:10".
     */
    private static final String[] defaultMealTime12 = new String[]{
            "08:00:AM", "09:00:AM", "12:00:PM", "01:10:PM", "06:00:PM", "07:00:PM"
    };
    /**
     * @see #getDefaultBGStrByIndex(int)
     */
    private static final float[] defaultBloodGlucose = new float[]{5.5f, 7.5f, 5.0f, 6.5f, 5.0f, 6.5f};

    /**
     * mg/dL defaults aligned by index with defaultBloodGlucose. Each one equals the mmol/L value
     * times 18: 5.5 gives 99, 7.5 gives 135, 5.0 gives 90 and 6.5 gives 117.
     */
    private static final int[] defaultBloodGlucose_mgdL = new int[]{99, 135, 90, 117, 90, 117};

    /**
     * The three meals are created in initData with 1, 2 and 3, and compareMealInfo reads their
     * index field to size the gap required between two meals.
     */
    private MealInfo breakfast;
    private MealInfo lunch;
    private MealInfo dinner;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Read once in initData from the system clock setting. It picks between defaultMealTime and
     * defaultMealTime12, and between picker type 1 and type 2.
     */
    private boolean is24HourMode = false;
    /**
     * Read in initData and again in every onResume. It decides both the default table used and the
     * value formatting.
     */
    private boolean isUnit_mmol_L = true;

    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvErrorTips)
    TextView tvErrorTips;
    @BindString(R.string.ai_blood_glucose_setting_samemeal_error)
    String strError1;
    @BindString(R.string.ai_blood_glucose_setting_diffmeal_error)
    String strError2;

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_blood_glucose_private_setting, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is recolored on each resume because it is not covered by the view
        // coloring done once in initData.
        if (isStartWithDetect) {
            BaseUtil.setWindowStatusColor(this, SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        }

        // Asks the band for the six stored calibration points. The answer comes back through
        // onReadSuccess or onReadFailed.
        BloodGlucoseHandler.getInstance().readSixCalibrationBGValue();

        // The unit is read again so the meals format values in the current setting, before the
        // views are redrawn.
        isUnit_mmol_L = AppSPUtil.isBloodGlucoseUnit_mmol_L();
        breakfast.isUnitMmolL = isUnit_mmol_L;
        lunch.isUnitMmolL = isUnit_mmol_L;
        dinner.isUnitMmolL = isUnit_mmol_L;
        resetAllMealInfo2TV();
    }


    @Override
    public void initData() {
        isUnit_mmol_L = AppSPUtil.isBloodGlucoseUnit_mmol_L();

        // Only the colors depend on this flag; the rest of the setup is the same in both cases.
        isStartWithDetect = getIntent().getBooleanExtra("START_FROM_BG_DETECT", false);
        if (isStartWithDetect) {
            mHeadLayout.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
            btnSave.setBackgroundResource(R.drawable.login_buttons_blood_glucose);
            tv0.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
            tv1.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
            tv2.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        }
        // Registered here and cleared again in onDestroy, so the read and write callbacks below
        // reach this screen only while it exists.
        BloodGlucoseHandler.getInstance().setSixBloodGlucoseCalibrationListener(this);
        initHeadView(getString(R.string.ai_blood_glucose_personal));

        // initDialog reads isUnit_mmol_L, so it must run after the unit has been read above.
        initDialog();

        // The meals must exist before onResume copies the unit into them and before any redraw
        // reads them.
        breakfast = new MealInfo(1);
        lunch = new MealInfo(2);
        dinner = new MealInfo(3);
        breakfast.isUnitMmolL = isUnit_mmol_L;
        lunch.isUnitMmolL = isUnit_mmol_L;
        dinner.isUnitMmolL = isUnit_mmol_L;

        /**
         * 设置每一个TV的tag  用户标记是哪一餐 哪餐前  哪餐后 便于查找默认值
         * @see #onTVClick(View)
         * @see #getDefaultBGStrByIndex(int)
         * @see #getDefaultTimeStrByIndex(int)
         * @see #resetAllMealInfo2TV()
         */
        tvBreakfastBefore.setTag(1);
        tvBreakfastAfter.setTag(2);

        tvLunchBefore.setTag(3);
        tvLunchAfter.setTag(4);

        tvDinnerBefore.setTag(5);
        tvDinnerAfter.setTag(6);

        is24HourMode = DateFormat.is24HourFormat(this);

        // The picker opens on the value wheel. Its confirm button routes the picked fields to
        // setMealInfoAndVerify. Its default button reloads the stored or default value for the tag
        // of the view being edited.
        popBloodGlucose = new PopBloodGlucose(this, getString(R.string.ai_blood_glucose), 0, "3.0", "", "", isUnit_mmol_L,
                new PopBloodGlucose.OnBloodGlucosePrivateSettingViewPickListener() {
                    @Override
                    public void onRightButtonClick(int hourMode, String[] contents, TextView tv) {
                        /**
                         * 点击了右下角的确定
                         */
                        setMealInfoAndVerify(hourMode, tv, contents);
                    }

                    @Override
                    public void onLeftButtonClick(int hourMode, TextView tv) {
                        /**
                         * 点击了默认值
                         */
                        Logger.t(TAG).e("onLeftButtonClick---type:" + hourMode + " content:" + tv.getText().toString()
                                + " tag = " + ((Integer) tv.getTag()).intValue() + " " + breakfast.toString());
                        // The tag of the edited view selects the value: for example, tag 4 is
                        // lunch after meal, which gives 6.5 in mmol/L or 117 in mg/dL when nothing
                        // is stored.
                        int tag = ((Integer) tv.getTag()).intValue();
                        String defBg = getDefaultBGStrByIndex(tag);
                        popBloodGlucose.initLoopViewByType(0, defBg, "", "");
                        resetAllMealInfo2TV();
                    }
                });
        // Touches outside the picker do not close it. Whatever way it does close, the listener
        // below redraws the views and clears the highlight.
        popBloodGlucose.setOutsideTouchable(false);
        popBloodGlucose.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger.t(TAG).e("@@@@@@@@@@@@@@@@@@@@@@@@@--> onDismiss");
                resetAllMealInfo2TV();
                // The popup's own content view matches none of the six views, so this call
                // deselects all of them.
                resetViewSelected(popBloodGlucose.getContentView());
            }
        });
    }

    /**
     * The warning text shows 4.5mmol/L or 81mg/dL (4.5 × 18 = 81). It is built only here, so it
     * keeps the unit that was read in initData.
     */
    private void initDialog() {
        dialog = new WarningTipsDialog(this);
        String rang = "4.5mmol/L";
        if (!isUnit_mmol_L) {
            rang = "81mg/dL";
        }
        dialog.setTips(getString(R.string.ai_blood_glucose_personal), String.format(Locale.CHINA, getString(R.string.ai_blood_glucose_value_rang_tips), rang));
    }

    /**
     * The value wheel puts the value in field 0. A non-numeric field throws NumberFormatException.
     */
    private float getBloodGlucose(String[] tmpStr) {
        return Float.parseFloat(tmpStr[0]);
    }

    /**
     * Converts picked time fields into minutes since midnight. Type 1 takes the hour from field 0
     * and the minute from field 2. Type 2 takes hour, minute and AM/PM from fields 0, 1 and 2, and
     * returns 0 for any other type.
     */
    private int getTotalMinute(int type, String[] tmpStr) {
        int hour = 0;
        int minute = 0;
        int totalMin = 0;
        if (type == 1) {
            hour = Integer.parseInt(tmpStr[0]);
            minute = Integer.parseInt(tmpStr[2]);
            totalMin = hour * 60 + minute;
        } else if (type == 2) {
            hour = Integer.parseInt(tmpStr[0]);
            minute = Integer.parseInt(tmpStr[1]);
            String amORpm = tmpStr[2];
            // 12 AM becomes hour 0, 12 PM stays 12, and 1 to 11 PM gain 12. For example
            // {"01","10","PM"} gives 13 × 60 + 10 = 790 minutes.
            if (amORpm.equalsIgnoreCase("AM") && hour == 12) {
                hour = 0;
            } else if (amORpm.equalsIgnoreCase("PM") && hour == 12) {
                hour = 12;
            } else if (amORpm.equalsIgnoreCase("PM") && hour < 12) {
                hour = hour + 12;
            }
            totalMin = hour * 60 + minute;
        }
        return totalMin;
    }

    /**
     * Handles the picker's confirm for the view tv. A value pick (type 0) stores the value, then
     * either shows the warning dialog or moves the picker on to the time wheel. A time pick stores
     * minutes and closes the picker. defaltIndex mirrors the view's tag.
     */
    private void setMealInfoAndVerify(int type, TextView tv, String[] tmpStr) {

        Logger.t(TAG).d(Arrays.toString(tmpStr));
        // It stays 1 if tv matches none of the six views.
        int defaltIndex = 1;
        if (tv == tvBreakfastBefore) {
            defaltIndex = 1;
            if (type == 0) {
                breakfast.setBgBeforeMeal(getBloodGlucose(tmpStr));
            } else {
                breakfast.beforeMealTime = getTotalMinute(type, tmpStr);
            }
        } else if (tv == tvBreakfastAfter) {
            defaltIndex = 2;
            if (type == 0) {
                breakfast.setBgAfterMeal(getBloodGlucose(tmpStr));
            } else {
                breakfast.afterMealTime = getTotalMinute(type, tmpStr);
            }
        } else if (tv == tvLunchBefore) {
            defaltIndex = 3;
            if (type == 0) {
                lunch.setBgBeforeMeal(getBloodGlucose(tmpStr));
            } else {
                lunch.beforeMealTime = getTotalMinute(type, tmpStr);
            }
        } else if (tv == tvLunchAfter) {
            defaltIndex = 4;
            if (type == 0) {
                lunch.setBgAfterMeal(getBloodGlucose(tmpStr));
            } else {
                lunch.afterMealTime = getTotalMinute(type, tmpStr);
            }
        } else if (tv == tvDinnerBefore) {
            defaltIndex = 5;
            if (type == 0) {
                dinner.setBgBeforeMeal(getBloodGlucose(tmpStr));
            } else {
                dinner.beforeMealTime = getTotalMinute(type, tmpStr);
            }
        } else if (tv == tvDinnerAfter) {
            defaltIndex = 6;
            if (type == 0) {
                dinner.setBgAfterMeal(getBloodGlucose(tmpStr));
            } else {
                dinner.afterMealTime = getTotalMinute(type, tmpStr);
            }
        }

        if (tv == tvBreakfastAfter || tv == tvBreakfastBefore) verifyMealInfo(breakfast);

        if (tv == tvLunchAfter || tv == tvLunchBefore) verifyMealInfo(lunch);

        if (tv == tvDinnerAfter || tv == tvDinnerBefore) verifyMealInfo(dinner);

        compareMealInfo(breakfast, lunch);
        compareMealInfo(breakfast, dinner);
        compareMealInfo(lunch, dinner);


        /**
         * 掉出了正常范围
         */
        boolean isBgError = false;
        // Only the meal that owns the edited view is checked; the three conditions can never match
        // together.
        if (tv == tvBreakfastAfter || tv == tvBreakfastBefore) isBgError = breakfast.isBloodGlucoseValueWarning();
        if (tv == tvLunchAfter || tv == tvLunchBefore) isBgError = lunch.isBloodGlucoseValueWarning();
        if (tv == tvDinnerAfter || tv == tvDinnerBefore) isBgError = dinner.isBloodGlucoseValueWarning();

        // Raised only for value picks. Either way the MealInfo already holds the new value.
        // Confirm does what the normal path below does, and Cancel only closes the dialog, leaving
        // the picker on the value wheel.
        if (isBgError && !dialog.isShowing() && type == 0) {
            if (!dialog.isShowing()) {
                dialog.show();
            }

            // The lambda needs an effectively final copy of the index.
            int finalDefaltIndex = defaltIndex;
            dialog.tvConfirm.setOnClickListener(v -> {
                tv.setText(tmpStr[0]);
                resetAllMealInfo2TV();
                String[] str = getDefaultTimeStrByIndex(finalDefaltIndex);
                if (is24HourMode) {
                    popBloodGlucose.initLoopViewByType(1, str[0], str[1], "");
                } else {
                    popBloodGlucose.initLoopViewByType(2, str[0], str[1], str[2]);
                }
                dialog.disMissDialog();
            });
            dialog.tvCancel.setOnClickListener(v -> {
                dialog.disMissDialog();
            });
            // Returns so the picker does not switch to the time wheel until the user confirms the
            // out-of-range value.
            return;
        }
        String[] str;
        if (type == 0) {
            /**
             * 测量完血糖值之后 设置测量值的TV
             * 同时需要更新pickView为血糖值的默认时间
             */
            tv.setText(tmpStr[0]);
            resetAllMealInfo2TV();

            str = getDefaultTimeStrByIndex(defaltIndex);
            // The check skips reseeding the picker while the warning dialog is open; that case is
            // handled by the dialog's confirm button instead.
            boolean isDialogShow = dialog.isShowing();
            if (!isDialogShow) {
                if (is24HourMode) {
                    popBloodGlucose.initLoopViewByType(1, str[0], str[1], "");
                } else {
                    popBloodGlucose.initLoopViewByType(2, str[0], str[1], str[2]);
                }
            }
        } else {
            // A time pick ends the edit for this view: it redraws everything, closes the picker
            // and clears the highlight.
            Logger.t(TAG).e("===================");
            resetAllMealInfo2TV();
            popBloodGlucose.dismiss();
            resetViewSelected(popBloodGlucose.getContentView());
        }
    }

    /**
     * 根据默认值取出默认的时分  用于显示pickView的start值
     *
     * @param defaltIndex 对应TV的tag
     * @return 时、分（12小时制时第三项为AM/PM）
     * @see #getDefaultBGStrByIndex(int)
     * @see #resetAllMealInfo2TV()
     */
    private String[] getDefaultTimeStrByIndex(int defaltIndex) {
        Logger.t(TAG).e("===getDefaultTimeStrByIndex===  index = " + defaltIndex);
        // Tags run from 1 to 6. Any other tag throws ArrayIndexOutOfBoundsException here.
        int index = defaltIndex - 1;
        String tmp = defaultMealTime[index];
        if (!is24HourMode) {
            tmp = defaultMealTime12[index];
        }
        String[] str = tmp.split(":");
        Logger.t(TAG).e("===getDefaultTimeStrByIndex===  index = " + defaltIndex + Arrays.toString(str));
        boolean isBeforeMeal = false;
        // Odd tags (1, 3, 5) are before-meal times and even tags are after-meal times.
        if ((defaltIndex) % 2 == 1) {
            isBeforeMeal = true;
        }
        // Maps a tag to meal 1, 2 or 3: tag 4 gives (4 − 1) / 2 + 1 = 2, which is lunch.
        int mealType = ((defaltIndex - 1) / 2) + 1;
        MealInfo mealInfo = null;

        if (mealType == 1) {
            mealInfo = breakfast;
        }
        if (mealType == 2) {
            mealInfo = lunch;
        }
        if (mealType == 3) {
            mealInfo = dinner;
        }
        if (mealInfo == null) {
            return str;
        }

        // A stored time (anything other than −1) replaces only the hour and minute fields. In
        // 12-hour mode the third field keeps the default's AM/PM.
        if (isBeforeMeal && mealInfo.beforeMealTime != -1) {
            str[0] = get02dFormat(mealInfo.getBeforeHour());
            str[1] = get02dFormat(mealInfo.getBeforeMinute());
        } else if (!isBeforeMeal && mealInfo.afterMealTime != -1) {
            str[0] = get02dFormat(mealInfo.getAfterHour());
            str[1] = get02dFormat(mealInfo.getAfterMinute());
        }
        return str;
    }


    /**
     * Pads to at least two digits, so 7 becomes "07". The fixed locale keeps the digits
     * independent of the device language.
     */
    public static String get02dFormat(int num) {
        return String.format(Locale.CHINA, "%02d", num);
    }

    /**
     * Same tag-to-meal mapping as getDefaultTimeStrByIndex. A stored nonzero value overrides the
     * table default, because 0 means unset. mmol/L values are shown with one decimal, for example
     * 5.0 as "5.0", and mg/dL values use the meal's own string.
     */
    private String getDefaultBGStrByIndex(int defaltIndex) {
        int index = defaltIndex - 1;
        String str = defaultBloodGlucose[index] + "";
        if (!isUnit_mmol_L) {
            str = defaultBloodGlucose_mgdL[index] + "";
        }
        boolean isBeforeMeal = false;
        if ((defaltIndex) % 2 == 1) {
            isBeforeMeal = true;
        }
        int mealType = ((defaltIndex - 1) / 2) + 1;
        MealInfo mealInfo = null;
        if (mealType == 1) {
            mealInfo = breakfast;
        }
        if (mealType == 2) {
            mealInfo = lunch;
        }
        if (mealType == 3) {
            mealInfo = dinner;
        }
        if (mealInfo == null) {
            return str;
        }

        if (isBeforeMeal && mealInfo.getBgBeforeMeal() != 0) {
            float bg = mealInfo.getBgBeforeMeal();
            if (isUnit_mmol_L) {
                str = String.format(Locale.CHINA, "%.1f", bg);
            } else {
                str = mealInfo.getBgBeforeMealStr();
            }
        } else if (!isBeforeMeal && mealInfo.getBgAfterMeal() != 0) {
            float bg = mealInfo.getBgAfterMeal();
            if (isUnit_mmol_L) {
                str = String.format(Locale.CHINA, "%.1f", bg);
            } else {
                str = mealInfo.getBgAfterMealStr();
            }
        }
        return str;
    }

    /**
     * Recomputed on every redraw. The first is set when any meal fails its own time check; the
     * second is set when any pair of meals is spaced too closely.
     */
    private boolean isHasError1;
    private boolean isHasError2;

    /**
     * Rebuilds all six views and the save button from the three meals. It runs through
     * runOnUiThread, so the handler callbacks and the click paths can all call it.
     */
    private void resetAllMealInfo2TV() {
        runOnUiThread(() -> {
            isHasError1 = false;
            isHasError2 = false;
            boolean bf_isTimeRight = resetBreakfast2TV();
            boolean lh_isTimeRight = resetLunch2TV();
            boolean dn_isTimeRight = resetDinner2TV();
            boolean isOneOK = false;
            if (breakfast.isMealInfoPerfectly() || lunch.isMealInfoPerfectly() || dinner.isMealInfoPerfectly())
                isOneOK = true;

            boolean isHaveIncompleteSetting = false;
            isHaveIncompleteSetting = breakfast.isHaveSettingButNotPerfectly() || lunch.isHaveSettingButNotPerfectly() || dinner.isHaveSettingButNotPerfectly();
            boolean isHaveTimeSetting = isHaveTimeSetting(tvBreakfastAfter, tvBreakfastBefore, tvLunchAfter, tvLunchBefore, tvDinnerAfter, tvDinnerBefore);

            // Save needs all three meal checks to pass, at least one meal that is complete and
            // perfectly set, and no meal that is only partly set.
            boolean isEnable = bf_isTimeRight && lh_isTimeRight && dn_isTimeRight;

            isEnable = isEnable && (breakfast.isIntactMeal() || lunch.isIntactMeal() || dinner.isIntactMeal()) && isOneOK && !isHaveIncompleteSetting;

            btnSave.setEnabled(isEnable);

            isHasError1 = (!breakfast.isTimeValid()) || !lunch.isTimeValid() || !dinner.isTimeValid();

            // Pairs are checked in order: breakfast and lunch, breakfast and dinner, lunch and
            // dinner.
            isHasError2 = !(compareMealInfo(breakfast, lunch) && compareMealInfo(breakfast, dinner)
                    && compareMealInfo(lunch, dinner));

            setErrorTips(isHasError1, isHasError2);

            Logger.t("resetSaveBtnEnable").e("六个时间段是否出现了设置血糖值未设置时间：" + isHaveTimeSetting);
            Logger.t("resetSaveBtnEnable").e("早餐是否至少有一个完整：" + breakfast.isMealInfoPerfectly());
            Logger.t("resetSaveBtnEnable").e("中餐是否至少有一个完整：" + lunch.isMealInfoPerfectly());
            Logger.t("resetSaveBtnEnable").e("晚餐是否至少有一个完整：" + dinner.isMealInfoPerfectly());
            Logger.t("resetSaveBtnEnable").e("早餐是否有设置但不完整：" + breakfast.isHaveSettingButNotPerfectly());
            Logger.t("resetSaveBtnEnable").e("中餐是否有设置但不完整：" + lunch.isHaveSettingButNotPerfectly());
            Logger.t("resetSaveBtnEnable").e("晚餐是否有设置但不完整：" + dinner.isHaveSettingButNotPerfectly());
        });
    }

    /**
     * Returns false as soon as a non-empty view's text lacks either "(" or ")"; empty views always
     * pass.
     */
    private boolean isHaveTimeSetting(TextView... tvs) {
        boolean isSetButNoneTime = true;
        for (TextView tv : tvs) {
            String str = tv.getText().toString();
            if (!TextUtils.isEmpty(str)) {
                if (!(str.contains("(") && str.contains(")"))) {
                    //有其中一个设置了血糖值 但是未设置时间
                    isSetButNoneTime = false;
                    break;
                }
            }
        }
        return isSetButNoneTime;
    }

    /**
     * Values of 0 mean unset and leave the view as it is. A value without its complete info is
     * shown plain in black. Otherwise value and time are drawn by setTextValue, red when the check
     * fails. Only an after-meal failure makes the result false.
     */
    private boolean resetBreakfast2TV() {
        boolean isTimeRight = true;

        if (breakfast.getBgBeforeMeal() != 0) {
            String bgStr = breakfast.getBgBeforeMealStr();
            String tmp;
            if (breakfast.isBeforeInfoIntact()) {
                tmp = breakfast.getBeforeTime(is24HourMode);

                isTimeRight = breakfast.isTimeValid();
                if (isTimeRight) {
                    isTimeRight = compareMealInfo(breakfast, lunch);
                    if (isTimeRight) {
                        isTimeRight = compareMealInfo(breakfast, dinner);
                    }
                }

                // When breakfast's own times are valid and everything is set, a spacing failure no
                // longer marks the before-meal view red or the result false.
                if (breakfast.isTimeValid() && breakfast.isAllSetting() && !isTimeRight) {
                    isTimeRight = true;
                }

                setTextValue(tvBreakfastBefore, bgStr, tmp, !isTimeRight);
            } else {
                tvBreakfastBefore.setTextColor(Color.BLACK);
                tvBreakfastBefore.setText(bgStr);
            }

        }
        if (breakfast.getBgAfterMeal() != 0) {
            String bgStr = breakfast.getBgAfterMealStr();
            boolean isTimevaild = true;
            String tmp;
            if (breakfast.isAfterInfoIntact()) {
                tmp = breakfast.getAfterTime(is24HourMode);
                isTimevaild = breakfast.isTimeValid();
                if (isTimevaild) {
                    isTimevaild = compareMealInfo(breakfast, lunch);
                    if (isTimevaild) {
                        isTimevaild = compareMealInfo(breakfast, dinner);
                    }
                }

                if (!isTimevaild) {
                    isTimeRight = false;
                }

                setTextValue(tvBreakfastAfter, bgStr, tmp, !isTimevaild);
            } else {
                tvBreakfastAfter.setTextColor(Color.BLACK);
                tvBreakfastAfter.setText(bgStr);
            }
        }
        return isTimeRight;
    }

    /**
     * The result starts false. An unset before value counts as right, but a before value without
     * its complete info counts as wrong. The result becomes true only when the after-meal time
     * passes, or is unset, and the before-meal check also passed. An after value without complete
     * info leaves it false.
     */
    private boolean resetLunch2TV() {
        boolean isTimeRight = false;
        boolean isBeforeTimeRight;
        if (lunch.getBgBeforeMeal() != 0) {
            String bgStr = lunch.getBgBeforeMealStr();
            String tmp;
            if (lunch.isBeforeInfoIntact()) {
                tmp = lunch.getBeforeTime(is24HourMode);
                isBeforeTimeRight = lunch.isTimeValid();
                if (isBeforeTimeRight) {
                    isBeforeTimeRight = compareMealInfo(breakfast, lunch);
                    if (isBeforeTimeRight) {
                        isBeforeTimeRight = compareMealInfo(lunch, dinner);
                        if ((lunch.isTimeValid() && lunch.isAllSetting() && !isBeforeTimeRight)) {
                            isBeforeTimeRight = true;
                        }
                    }
                }

                setTextValue(tvLunchBefore, bgStr, tmp, !isBeforeTimeRight);
            } else {
                tvLunchBefore.setTextColor(Color.BLACK);
                tvLunchBefore.setText(bgStr);
                isBeforeTimeRight = false;
            }

        } else {
            isBeforeTimeRight = true;
        }
        if (lunch.getBgAfterMeal() != 0) {
            String bgStr = lunch.getBgAfterMealStr();
            boolean isTimevaild = true;
            String tmp;
            if (lunch.isAfterInfoIntact()) {
                tmp = lunch.getAfterTime(is24HourMode);
                isTimevaild = lunch.isTimeValid();
                Logger.t(TAG).e("中餐-餐后：：：自身时间是否合法 = " + isTimevaild);
                if (isTimevaild) {
                    isTimevaild = compareMealInfo(breakfast, lunch);
                    Logger.t(TAG).e("中餐-餐后：：：(早餐-中餐)时间是否合法 = " + isTimevaild);
                    // Here a failed breakfast–lunch spacing is forgiven when lunch's own times are
                    // valid and all set, before the lunch–dinner check runs.
                    if ((lunch.isTimeValid() && lunch.isAllSetting() && !isTimevaild)) {
                        isTimevaild = true;
                    }

                    if (isTimevaild) {
                        isTimevaild = compareMealInfo(lunch, dinner);
                        Logger.t(TAG).e("中餐-餐后：：：(中餐-晚餐)时间是否合法 = " + isTimevaild);
                    }
                }

                if (isTimevaild) {
                    isTimeRight = isBeforeTimeRight;
                }

                setTextValue(tvLunchAfter, bgStr, tmp, !isTimevaild);
            } else {
                tvLunchAfter.setTextColor(Color.BLACK);
                tvLunchAfter.setText(bgStr);
            }
        } else {
            isTimeRight = isBeforeTimeRight;
        }

        return isTimeRight;
    }

    /**
     * Follows resetLunch2TV but checks dinner against breakfast and against lunch, with no
     * override for a meal that is all set.
     */
    private boolean resetDinner2TV() {
        boolean isTimeRight = false;
        boolean isBeforeTimeRight;

        if (dinner.getBgBeforeMeal() != 0) {
            String bgStr = dinner.getBgBeforeMealStr();
            String tmp;
            if (dinner.isBeforeInfoIntact()) {
                tmp = dinner.getBeforeTime(is24HourMode);
                isBeforeTimeRight = dinner.isTimeValid();
                if (isBeforeTimeRight) {
                    isBeforeTimeRight = compareMealInfo(breakfast, dinner);
                    if (isBeforeTimeRight) {
                        isBeforeTimeRight = compareMealInfo(lunch, dinner);
                    }
                }

                setTextValue(tvDinnerBefore, bgStr, tmp, !isBeforeTimeRight);
            } else {
                tvDinnerBefore.setTextColor(Color.BLACK);
                tvDinnerBefore.setText(bgStr);
                isBeforeTimeRight = false;
            }
        } else {
            isBeforeTimeRight = true;
        }
        if (dinner.getBgAfterMeal() != 0) {
            String bgStr = dinner.getBgAfterMealStr();
            boolean isTimevaild = true;
            String tmp;
            if (dinner.isAfterInfoIntact()) {
                tmp = dinner.getAfterTime(is24HourMode);
                isTimevaild = dinner.isTimeValid();
                if (isTimevaild) {
                    isTimevaild = compareMealInfo(breakfast, dinner);
                    if (isTimevaild) {
                        isTimevaild = compareMealInfo(lunch, dinner);
                    }
                }

                if (isTimevaild) {
                    isTimeRight = isBeforeTimeRight;
                }

                setTextValue(tvDinnerAfter, bgStr, tmp, !isTimevaild);
            } else {
                tvDinnerAfter.setTextColor(Color.BLACK);
                tvDinnerAfter.setText(bgStr);
            }
        } else {
            isTimeRight = isBeforeTimeRight;
        }
        return isTimeRight;
    }


    /**
     * s1 在 s2 之前，两餐之间的时间间隔至少是 (餐次差 * 2) 个小时
     */
    private boolean compareMealInfo(MealInfo s1, MealInfo s2) {

        // Applies only when both meals are complete; otherwise it passes. The required gap is the
        // index difference times 120 minutes: lunch to dinner needs 120 and breakfast to dinner
        // needs 240. s1 ends at its after time, or at its before time if the after time is unset,
        // and s2 starts at its before time, or at its after time if unset. For example, a
        // breakfast after time of 09:00 (540) and a lunch before time of 12:00 (720) give 180 ≥
        // 120, so the check is true.
        if (s1.isIntactMeal() && s2.isIntactMeal()) {
            int interval = (s2.index - s1.index) * 60 * 2;
            int s1Min = s1.afterMealTime == -1 ? s1.beforeMealTime : s1.afterMealTime;
            int s2Min = s2.beforeMealTime == -1 ? s2.afterMealTime : s2.beforeMealTime;
            if (s2Min - s1Min >= interval) {
                return true;
            } else {
                int d = s2.index - s1.index;
                ToastUtils.showDebug(d + " 餐之间的时间间隔至少是" + d * 2 + "个小时");
                return false;
            }
        }
        return true;
    }

    private boolean verifyMealInfo(MealInfo mealInfo) {
        boolean isVerify = true;
        // Delegates to the meal's own time check and adds a debug toast when it fails.
        isVerify = mealInfo.isTimeValid();

        if (!isVerify) {
            ToastUtils.showDebug("餐后时间必须大于餐前时间");
        }

        return isVerify;
    }


    private void setTextValue(TextView tv, String bgStr, String tmp, boolean isBgError) {

        // Builds two lines: the value in black, then the time in gray at 70% size, both in red
        // when isBgError is set. The newline falls inside the second span.
        String str = bgStr + "\n" + tmp;
        Logger.t(TAG).d("设置内容：：：：" + str);
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(isBgError ? Color.RED : Color.BLACK), 0, bgStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(isBgError ? Color.RED : Color.GRAY), bgStr.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), bgStr.length(), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);

    }

    @OnClick({R.id.tvBreakfastBefore, R.id.tvBreakfastAfter, R.id.tvLunchBefore, R.id.tvLunchAfter, R.id.tvDinnerBefore, R.id.tvDinnerAfter})
    public void onTVClick(View v) {
        TextView tv = (TextView) v;
        String str = tv.getText().toString();
        resetViewSelected(v);
        // The tag identifies which of the six slots was tapped, and through it the default value
        // used below.
        int index = (Integer) v.getTag();
        // An empty view or one showing "/" opens the picker on the table default.
        if (TextUtils.isEmpty(str) || str.equals("/")) {
            float f = defaultBloodGlucose[index - 1];
            if (isUnit_mmol_L) {
                popBloodGlucose.showIt(tv, String.format(Locale.CHINA, "%.1f", f), "");
            } else {
                popBloodGlucose.showIt(tv, defaultBloodGlucose_mgdL[index - 1] + "", "");
            }
            return;
        }

        // The value is the first line of the text. Parsing throws if that line is not numeric.
        String bgStr = str.split("\n")[0];
        float bg = Float.parseFloat(bgStr);
        if (isUnit_mmol_L) {
            popBloodGlucose.showIt(tv, String.format(Locale.CHINA, "%.1f", bg), "");
        } else {
            popBloodGlucose.showIt(tv, bgStr, "");
        }
    }

    PopBloodGlucose popBloodGlucose;
    WarningTipsDialog dialog;

    @OnClick({R.id.btnSave})
    public void onSave(View v) {

        // While the picker is open, the first tap on Save only closes it and redraws; the next tap
        // saves.
        if (popBloodGlucose.isShowing()) {
            popBloodGlucose.dismiss();
            resetAllMealInfo2TV();
            return;
        }
        Logger.t(TAG).d("早餐：：：：" + breakfast.toString());
        Logger.t(TAG).d("中餐：：：：" + lunch.toString());
        Logger.t(TAG).d("晚餐：：：：" + dinner.toString());

        // Sends all three meals with the switch turned on. The result comes back through
        // onSettingSuccess or onSettingFailed.
        BloodGlucoseHandler.getInstance().setSixCalibrationBGValue(true, breakfast, lunch, dinner);
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDialog(this);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.disMissDialog();
        }
        loadingDialog.showNoTips();

        // The loading dialog is closed after 3000 ms even if no callback arrives; the callbacks
        // may close it earlier.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 3000);
    }

    CustomProgressDialog loadingDialog;

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Highlights only v. Passing any other view clears all six.
     */
    private void resetViewSelected(View v) {
        tvBreakfastBefore.setSelected(v == tvBreakfastBefore);
        tvBreakfastAfter.setSelected(v == tvBreakfastAfter);
        tvLunchBefore.setSelected(v == tvLunchBefore);
        tvLunchAfter.setSelected(v == tvLunchAfter);
        tvDinnerBefore.setSelected(v == tvDinnerBefore);
        tvDinnerAfter.setSelected(v == tvDinnerAfter);
    }

    private void setErrorTips(boolean error1, boolean error2) {
        // When both flags are false the view is hidden but keeps its old text.
        tvErrorTips.setVisibility(error1 || error2 ? View.VISIBLE : View.GONE);
        if (error1 && error2) {
            tvErrorTips.setText(String.format("%s\n%s", strError1, strError2));
        } else if (error1) {
            tvErrorTips.setText(strError1);
        } else if (error2) {
            tvErrorTips.setText(strError2);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BloodGlucoseHandler.getInstance().setSixBloodGlucoseCalibrationListener(null);
    }

    /**
     * The parameters shadow the fields, so this. marks the screen's own meals. The read is stored
     * in BleConnectSuccess's static meals and in the saved switch flag. Whether any meal is
     * perfectly set is recorded, and the values are then copied into this screen's existing
     * MealInfo objects.
     */
    @Override
    public void onReadSuccess(boolean isOpen, MealInfo breakfast, MealInfo lunch, MealInfo dinner) {
        dismissLoadingDialog();
        SpUtil.saveBoolean(this, "blood_glucose_multiple_adjusting_switch", isOpen);
        BleConnectSuccess.breakfast = breakfast;
        BleConnectSuccess.lunch = lunch;
        BleConnectSuccess.dinner = dinner;
        ToastUtils.showDebug("读取成功");
        Logger.t(TAG).d("读取成功===> 是否打开:" + isOpen);
        Logger.t(TAG).d("读取成功===> 早餐:" + breakfast.toString());
        Logger.t(TAG).d("读取成功===> 午餐:" + lunch.toString());
        Logger.t(TAG).d("读取成功===> 晚餐:" + dinner.toString());

        boolean isHaveOnePerfectly = false;
        if (breakfast.isMealInfoPerfectly() || lunch.isMealInfoPerfectly() || dinner.isMealInfoPerfectly())
            isHaveOnePerfectly = true;

        Logger.t(TAG).d("是否设置过私人模式==============》  isHaveOnePerfectly " + isHaveOnePerfectly);
        AppSPUtil.settingHaveSettingBloodGlucoseModel(isHaveOnePerfectly);

        this.breakfast.copy(breakfast);
        this.lunch.copy(lunch);
        this.dinner.copy(dinner);
        resetAllMealInfo2TV();
    }

    @Override
    public void onReadFailed() {
        ToastUtils.showDebug("读取失败");

        dismissLoadingDialog();
    }


    /**
     * A successful write records that a personal setting exists, saves the switch as on, and
     * closes the screen.
     */
    @Override
    public void onSettingSuccess(boolean isOpen, MealInfo breakfast, MealInfo lunch, MealInfo dinner) {
        dismissLoadingDialog();
        ToastUtils.show(R.string.command_setting_success);
        Logger.t(TAG).d("设置成功===>设置成功 是否打开:" + isOpen);
        Logger.t(TAG).d("设置成功===> 早餐:" + breakfast.toString());
        Logger.t(TAG).d("设置成功===> 午餐:" + lunch.toString());
        Logger.t(TAG).d("设置成功===> 晚餐:" + dinner.toString());
        resetAllMealInfo2TV();
        btnSave.setEnabled(true);
        AppSPUtil.settingHaveSettingBloodGlucoseModel(true);
        SpUtil.saveBoolean(HBandApplication.mContext, "blood_glucose_multiple_adjusting_switch", true);
        finish();
    }

    @Override
    public void onSettingFailed() {
        // On failure the screen stays open with its edits kept, so the user can press Save again.
        dismissLoadingDialog();
        ToastUtils.show(R.string.command_setting_fail);
    }
}
