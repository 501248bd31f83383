/*
 * Reads uric acid and four blood-fat values (TCHO, TAG, HDL, LDL) from the connected band, lets
 * the user edit them in the units chosen in preferences, and writes them back. On each resume it
 * shows a loading dialog and asks the shared BloodCompositionHandler to read. The reply arrives as
 * a local broadcast whose bytes go back to that handler with optListener, and those callbacks fill
 * the fields or react to a write. Every text change runs range validation, which styles each
 * field, shows a per-field tip and decides whether Save is enabled. Save converts the inputs to
 * device units and sends them, and only a setting success after Save stores the values and closes
 * the screen. The index constants, range rows, names and tip views all follow the order uric acid,
 * TCHO, TAG, HDL, LDL.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.ble.readmanager.BloodCompositionHandler;
import com.evmero.hband.modle.BloodComposition;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.util.UnitConvertUtil;
import com.evmero.hband.view.CustomProgressDialog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Acts as the TextWatcher for all five inputs, so an edit in any field revalidates the whole form
 * rather than just the field that changed.
 */
public class BloodCompositionSettingActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.etUricAcid)
    EditText etUricAcid;

    @BindView(R.id.tvErrorTipsUricAcid)
    TextView tvErrorTipsUricAcid;

    @BindView(R.id.etTCHO)
    EditText etTCHO;

    @BindView(R.id.tvErrorTipsTCHO)
    TextView tvErrorTipsTCHO;

    @BindView(R.id.etTAG)
    EditText etTAG;

    @BindView(R.id.tvErrorTipsTAG)
    TextView tvErrorTipsTAG;

    @BindView(R.id.etHDL)
    EditText etHDL;

    @BindView(R.id.tvErrorTipsHDL)
    TextView tvErrorTipsHDL;

    @BindView(R.id.etLDL)
    EditText etLDL;

    @BindView(R.id.tvErrorTipsLDL)
    TextView tvErrorTipsLDL;

    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Runs only while the stored connection flag is set; otherwise it shows the disconnect toast
     * and sends nothing.
     */
    @OnClick(R.id.btnSave)
    public void onClickEvent(View v) {
        if (!isConnected()) {
            Toast.makeText(mContext, isNotConnected, Toast.LENGTH_SHORT).show();
            return;
        }

        if (currentBloodComposition == null) {
            currentBloodComposition = new BloodComposition();
        }

        // Parsing relies on Save being enabled only after checkAllInputValid found all five fields
        // holding in-range numbers, which excludes empty text and a lone ".".
        float uricAcidInput = Float.parseFloat(etUricAcid.getText().toString());
        float tagInput = Float.parseFloat(etTAG.getText().toString());
        float tchoInput = Float.parseFloat(etTCHO.getText().toString());
        float hdlInput = Float.parseFloat(etHDL.getText().toString());
        float ldlInput = Float.parseFloat(etLDL.getText().toString());


        // Converts from the unit shown on screen to the device unit: uric acid to μmol/L when the
        // screen uses mg/dL, the other four to mmol/L. Values already in device units pass through
        // unchanged.
        float uricAcidValue = isUAMgdL ? UnitConvertUtil.INSTANCE.mgdL2umolL(UnitConvertUtil.DataType.URIC_ACID, uricAcidInput) : uricAcidInput;
        float tagValue = isBFMgdL ? UnitConvertUtil.INSTANCE.mgdL2mmolL(UnitConvertUtil.DataType.TAG, tagInput) : tagInput;
        float tchoValue = isBFMgdL ? UnitConvertUtil.INSTANCE.mgdL2mmolL(UnitConvertUtil.DataType.TCHO, tchoInput) : tchoInput;
        float hdlValue = isBFMgdL ? UnitConvertUtil.INSTANCE.mgdL2mmolL(UnitConvertUtil.DataType.HDL, hdlInput) : hdlInput;
        float ldlValue = isBFMgdL ? UnitConvertUtil.INSTANCE.mgdL2mmolL(UnitConvertUtil.DataType.LDL, ldlInput) : ldlInput;


        currentBloodComposition.setUricAcid(uricAcidValue);
        currentBloodComposition.setTAG(tagValue);
        currentBloodComposition.setTCHO(tchoValue);
        currentBloodComposition.setHDL(hdlValue);
        currentBloodComposition.setLDL(ldlValue);
        Logger.t(TAG).e("设置血液成分：" + currentBloodComposition);

        // Marks that the next setting-success callback follows this Save, so that callback stores
        // the values and closes the screen.
        isHaveSetting = true;

        // The outcome comes back asynchronously through the broadcast receiver and optListener,
        // not from this call.
        BloodCompositionHandler.Companion.getInstance().setBloodComposition(true, currentBloodComposition);
    }

    @BindView(R.id.tvPrivateModel)
    TextView tvPrivateModel;

    @BindString(R.string.ai_common_personal_value_input_tip)
    String strPrivateModelTips;

    private final Context mContext = this;
    @BindString(R.string.bp_setting_content)
    String mContent;
    @BindString(R.string.bp_setting_but)
    String mSaveText;
    @BindString(R.string.bp_setting_content_normal)
    String mModelNormal;
    @BindString(R.string.bp_setting_content_private)
    String mModelPrivate;
    @BindString(R.string.ai_blood_comonent_private_mode)
    String mStrHeadTitle;
    @BindString(R.string.bp_setting_warning_tip)
    String mWaringTip;

    /**
     * Shown without tips on every resume before the read request; each of the four listener
     * callbacks dismisses it.
     */
    CustomProgressDialog loadingDialog;

    @BindView(R.id.tvUricAcidUnit)
    TextView tvUricAcidUnit;

    @BindView(R.id.tvTCHOUnit)
    TextView tvTCHOUnit;


    @BindView(R.id.tvTAGUnit)
    TextView tvTAGUnit;


    @BindView(R.id.tvHDLUnit)
    TextView tvHDLUnit;


    @BindView(R.id.tvLDLUnit)
    TextView tvLDLUnit;

    @BindString(R.string.command_ble_disconnect_toast)
    String isNotConnected;

    /**
     * Set from the KEY_START_FROM_BC_DETECT intent extra. When true, the header, the Save button
     * and the status bar take the blood-glucose colour.
     */
    boolean isStartFromBloodCompositionDetect = false;

    private static final String TAG = BloodCompositionSettingActivity.class.getSimpleName();

    public static final String KEY_START_FROM_BC_DETECT = "START_FROM_BC_DETECT";

    //记录尿酸当前单位是否为 mg/dL
    boolean isUAMgdL = false;
    // 其他血脂项单位 ，默认是 mg/dL
    boolean isBFMgdL = true;

    /**
     * Stays false until Save is pressed and decides whether a setting-success callback stores the
     * values and finishes.
     */
    boolean isHaveSetting = false;

    // 有效范围：尿酸为 umol/L，其他为 mmol/L
    public static final float[][] BLOOD_COMPOSITION_VALID_RANGED = new float[][]{
            {90f, 1000f}, //尿酸  umol/L
            {0.01f, 20f}, //TCHO
            {0.01f, 20f}, //TAG
            {0.01f, 20f}, //HDL
            {0.01f, 20f}  //LDL
    };

    public static final float[][] BLOOD_COMPOSITION_VALID_RANGED_MG_DL = new float[][]{
            {1.51f, 16.8f}, //尿酸
            {0.386f, 773.399f}, //TCHO
            {0.885f, 1770.890f}, //TAG
            {0.386f, 773.399f},
            {0.386f, 773.399f}};

    /**
     * 各项名称，顺序与有效范围一致
     */
    public final String[] BLOOD_COMPOSITION = {
            HBandApplication.instance.getResources().getString(R.string.ai_uric_acid),
            HBandApplication.instance.getResources().getString(R.string.ai_total_cholesterrol),
            HBandApplication.instance.getResources().getString(R.string.ai_triglycerides),
            HBandApplication.instance.getResources().getString(R.string.ai_high_density_lipoprotein),
            HBandApplication.instance.getResources().getString(R.string.ai_low_density_lipoprotein)};

    /**
     * Tip views indexed by the VALUE_TYPE constants. resetErrorTips reads them with get(type), so
     * the add order in onResume must stay uric acid, TCHO, TAG, HDL, LDL.
     */
    List<TextView> tvErrorTips = new ArrayList<>();

    public List<TextView> vErrorTip = new ArrayList<>();

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_blood_composition_setting, null);
    }

    /**
     * The unit preferences are read before setUnit uses them to label the fields. Save starts
     * disabled, and only validation can enable it.
     */
    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        isUAMgdL = AppSPUtil.isUricAcidUnit_MgdL();
        isBFMgdL = AppSPUtil.isBloodFatsUnit_MgdL();

        loadingDialog = new CustomProgressDialog(this);
        btnSave.setEnabled(false);

        // Gives Save an object to fill even if no read result has arrived; a read success replaces
        // it.
        currentBloodComposition = new BloodComposition();

        isStartFromBloodCompositionDetect = getIntent().getBooleanExtra(KEY_START_FROM_BC_DETECT, false);

        if (isStartFromBloodCompositionDetect) {
            mHeadLayout.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
            btnSave.setBackgroundResource(R.drawable.login_buttons_blood_glucose);
        }

        // Both placeholders of the tip format receive the header title.
        tvPrivateModel.setText(String.format(strPrivateModelTips, mStrHeadTitle, mStrHeadTitle));
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setUnit();
        registerBroadcaster();
        registerListener();
    }

    /**
     * Last composition read from the device, in device units. A read callback may replace it with
     * null, which both setBloodComposition2View and onClickEvent handle.
     */
    BloodComposition currentBloodComposition;

    /**
     * Unit flags are re-read first so the shown values match the current settings. Each value is
     * checked against its device-unit range row before conversion, and a value outside its row,
     * such as 0, leaves that field untouched. Each setText fires the TextWatcher, so filling the
     * fields also runs validation and may enable Save.
     */
    private void setBloodComposition2View() {
        if (currentBloodComposition != null) {
            isUAMgdL = AppSPUtil.isUricAcidUnit_MgdL();
            isBFMgdL = AppSPUtil.isBloodFatsUnit_MgdL();

            /**
             * 设备数据：尿酸为 umol/L，其他为 mmol/L
             */
            float uricAcidValue = currentBloodComposition.getUricAcid();
            float tagValue = currentBloodComposition.getTAG();
            float tchoValue = currentBloodComposition.getTCHO();
            float hdl = currentBloodComposition.getHDL();
            float ldl = currentBloodComposition.getLDL();

            if (uricAcidValue >= BLOOD_COMPOSITION_VALID_RANGED[0][0] && uricAcidValue <= BLOOD_COMPOSITION_VALID_RANGED[0][1]) {
                etUricAcid.setText(UnitConvertUtil.INSTANCE.getRealShowUricAcidValue(
                        isUAMgdL,
                        uricAcidValue));
            }

            if (tchoValue >= BLOOD_COMPOSITION_VALID_RANGED[1][0] && tchoValue <= BLOOD_COMPOSITION_VALID_RANGED[1][1]) {
                etTCHO.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(
                        isBFMgdL,
                        UnitConvertUtil.DataType.TCHO,
                        tchoValue));
            }

            if (tagValue >= BLOOD_COMPOSITION_VALID_RANGED[2][0] && tagValue <= BLOOD_COMPOSITION_VALID_RANGED[2][1]) {
                etTAG.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(
                        isBFMgdL,
                        UnitConvertUtil.DataType.TAG,
                        tagValue));
            }

            if (hdl >= BLOOD_COMPOSITION_VALID_RANGED[3][0] && hdl <= BLOOD_COMPOSITION_VALID_RANGED[3][1]) {
                etHDL.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(
                        isBFMgdL,
                        UnitConvertUtil.DataType.HDL,
                        hdl));
            }

            if (ldl >= BLOOD_COMPOSITION_VALID_RANGED[4][0] && ldl <= BLOOD_COMPOSITION_VALID_RANGED[4][1]) {
                etLDL.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(
                        isBFMgdL,
                        UnitConvertUtil.DataType.LDL,
                        ldl));
            }
        }
    }

    private void registerListener() {
        etUricAcid.addTextChangedListener(this);
        etTAG.addTextChangedListener(this);
        etTCHO.addTextChangedListener(this);
        etHDL.addTextChangedListener(this);
        etLDL.addTextChangedListener(this);
    }

    /**
     * Can only disable Save, never enable it, since enabling is left to checkAllInputValid. It
     * disables Save when any one field is empty.
     */
    private void checkBtnEnable() {
        if (checkEditTextIsEmpty(etUricAcid,
                etTAG,
                etTCHO,
                etHDL,
                etLDL)) {
            btnSave.setEnabled(false);
        }
    }

    /**
     * Returns true at the first empty field; called with no arguments it returns false.
     */
    private boolean checkEditTextIsEmpty(EditText... ets) {
        for (EditText et : ets) {
            String content = et.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Connection state comes from a stored boolean under "ble_is_connect_device_success", false
     * when absent, not from a live BLE query.
     */
    private boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }


    /**
     * Only the "blood_composition_operate" action is handled. Its "ble_cmd" bytes are decoded by
     * the shared handler, which reports the result through optListener.
     */
    private final BroadcastReceiver mBloodCompositionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("blood_composition_operate")) {
                byte[] value = intent.getByteArrayExtra("ble_cmd");
                BloodCompositionHandler.Companion.getInstance().handler(value, optListener);
            }
        }
    };
    /**
     * Each callback dismisses the loading dialog, because any read or write result ends the wait.
     */
    private BloodCompositionHandler.BloodCompositionOptListener optListener = new BloodCompositionHandler.BloodCompositionOptListener() {
        @Override
        public void onBloodCompositionReadSuccess(boolean isOpen, BloodComposition bloodComposition) {
            Logger.t(TAG).e("读取成功， isOpen = " + isOpen + " bloodComposition = " + bloodComposition);
            ToastUtils.showDebug("读取成功");
            // The received object replaces the placeholder, so a later Save edits this reading.
            currentBloodComposition = bloodComposition;
            loadingDialog.disMissDialog();
            setBloodComposition2View();
        }

        @Override
        public void onBloodCompositionReadFailed() {
            loadingDialog.disMissDialog();
        }

        @Override
        public void onBloodCompositionSettingSuccess(boolean isOpen, BloodComposition bloodComposition) {
            Logger.t(TAG).e("设置成功， isOpen = " + isOpen + " bloodComposition = " + bloodComposition);
            ToastUtils.show(R.string.command_setting_success);
            loadingDialog.disMissDialog();

            // The adjust switch is stored as on for every setting success, whether or not Save on
            // this screen caused it.
            AppSPUtil.setBloodCompositionAdjustSwitch(true);
            // Only a success that follows a Save press here stores the returned composition and
            // finishes.
            if (isHaveSetting) {
                AppSPUtil.setBloodCompositionAdjustHasSetting(bloodComposition);
                finish();
            }
        }

        @Override
        public void onBloodCompositionSettingFailed() {
            ToastUtils.show(R.string.command_setting_fail);
            loadingDialog.disMissDialog();
        }
    };

    /**
     * Registered in initData and unregistered in onDestroy, so replies are handled for the whole
     * life of the screen, including while it is paused.
     */
    private void registerBroadcaster() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mBloodCompositionReceiver, getFilter());
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("blood_composition_operate");
        return filter;
    }


    public void unregisterBroadcaster() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBloodCompositionReceiver);
    }

    /**
     * The receiver is unregistered before optListener is nulled, so no broadcast can reach the
     * handler with a null listener. Passing null to setOptListener on the shared handler stops it
     * calling back into this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        unregisterBroadcaster();
        BloodCompositionHandler.Companion.getInstance().setOptListener(null);
        optListener = null;
        super.onDestroy();
    }

    /**
     * Used by resetErrorTips, which sets it to round down to two decimals before formatting the
     * upper limit.
     */
    DecimalFormat df = new DecimalFormat("#.##");

    /**
     * Runs on every resume. The tip list is cleared before refilling so repeated resumes don't
     * append duplicates. A fresh read then reloads the device values, which overwrite the in-range
     * fields.
     */
    @Override
    public void onResume() {
        super.onResume();

        tvErrorTips.clear();
        tvErrorTips.add(tvErrorTipsUricAcid);
        tvErrorTips.add(tvErrorTipsTCHO);
        tvErrorTips.add(tvErrorTipsTAG);
        tvErrorTips.add(tvErrorTipsHDL);
        tvErrorTips.add(tvErrorTipsLDL);

        if (isStartFromBloodCompositionDetect) {
            BaseUtil.setWindowStatusColor(this, SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        }

        loadingDialog.showNoTips();
        BloodCompositionHandler.Companion.getInstance().readBloodComposition();
    }


    /**
     * 根据设置更改尿酸和胆固醇的单位
     */
    private void setUnit() {
        // The escape is the Greek mu, giving μmol/L.
        tvUricAcidUnit.setText(isUAMgdL ? "mg/dL" : "\u03bcmol/L");

        tvTCHOUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        tvTAGUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        tvHDLUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        // Gives the same result as the three lines above, with the condition inverted.
        tvLDLUnit.setText(!isBFMgdL ? "mmol/L" : "mg/dL");
    }


    /**
     * Row indexes into BLOOD_COMPOSITION_VALID_RANGED, BLOOD_COMPOSITION and tvErrorTips. TCHO is
     * 1 and TAG is 2, matching the row order rather than the order the fields are read in
     * onClickEvent.
     */
    private final int VALUE_TYPE_UA = 0;
    private final int VALUE_TYPE_TAG = 2;
    private final int VALUE_TYPE_TCHO = 1;
    private final int VALUE_TYPE_HDL = 3;
    private final int VALUE_TYPE_LDL = 4;

    /**
     * With all fields empty, Save is disabled and no field is restyled. Otherwise every field is
     * checked, even after an earlier one fails, so each gets its own styling and tip. Save is
     * enabled only if none fails, and an empty field counts as a failure.
     */
    private void checkAllInputValid() {
        if (isAllInputEmpty()) {
            btnSave.setEnabled(false);
        } else {
            boolean hasErrorUA = checkInputIsError(etUricAcid, tvUricAcidUnit, VALUE_TYPE_UA);
            boolean hasErrorTCHO = checkInputIsError(etTCHO, tvTCHOUnit, VALUE_TYPE_TCHO);
            boolean hasErrorTAG = checkInputIsError(etTAG, tvTAGUnit, VALUE_TYPE_TAG);
            boolean hasErrorHDL = checkInputIsError(etHDL, tvHDLUnit, VALUE_TYPE_HDL);
            boolean hasErrorLDL = checkInputIsError(etLDL, tvLDLUnit, VALUE_TYPE_LDL);

            boolean hasErrorInput = false;
            if (hasErrorUA ||
                    hasErrorTCHO ||
                    hasErrorTAG ||
                    hasErrorHDL ||
                    hasErrorLDL) {
                hasErrorInput = true;
            }
            Logger.t(TAG).e("=============》 是否输入异常 ：" + hasErrorInput);
            btnSave.setEnabled(!hasErrorInput);
        }
    }

    /**
     * Returns true when the field should block Save. The device-unit range row is converted to the
     * display unit before comparing. For example, with uric acid shown in μmol/L, 85 is below 90
     * and flagged low, while 1000.5 is flagged high.
     */
    private boolean checkInputIsError(EditText et, TextView tvUnit, int type) {
        boolean isError = true;
        boolean isErrorLow = false;
        String contentStr = et.getText().toString();
        // An empty field, or one holding only the decimal point typed first, counts as an error,
        // but its styling and tip are left as they were. Save therefore stays disabled until all
        // five fields hold numbers.
        if (!TextUtils.isEmpty(contentStr) && !".".equals(contentStr)) {
            // Partial input such as "5." or ".5" parses here.
            float value = Float.parseFloat(contentStr);

            //展示使用的单位值
            float minValue = BLOOD_COMPOSITION_VALID_RANGED[type][0];
            float maxValue = BLOOD_COMPOSITION_VALID_RANGED[type][1];
            minValue = getRealValue(minValue, type);
            maxValue = getRealValue(maxValue, type);

            // Bounds are inclusive, so a value equal to the minimum or maximum is valid.
            if (value < minValue || value > maxValue) {
                isError = true;
                if (value < minValue) {
                    isErrorLow = true;
                }
            } else {
                isError = false;
            }


            Logger.t(TAG).e("checkInputIsError: type = " + type +
                    " isError = " + isError);

            Logger.t(TAG).e("checkInputIsError: minValue = " + minValue +
                    " maxValue = " + maxValue +
                    " value = " + value +
                    " isError = " + isError +
                    " isErrorLow = " + isErrorLow
            );

            int errorBg;
            int errorTextColor;
            // A failing field gets the red background, error text and error-coloured unit; a
            // passing one returns to the grey background, black text and normal unit colour.
            errorBg = isError ? R.drawable.red_et_bg : R.drawable.grey_et_bg;
            et.setBackgroundResource(errorBg);

            errorTextColor = isError ? R.color.tv_error : R.color.black;
            et.setTextColor(getResources().getColor(errorTextColor));

            int errorUNitColor;
            errorUNitColor = !isError ? R.color.item_setting_title : R.color.tv_error;
            tvUnit.setTextColor(getResources().getColor(errorUNitColor));

            resetErrorTips(isError, isErrorLow, type);
        }

        return isError;
    }

    /**
     * Converts a device-unit bound into the unit currently shown. Uric acid converts only when
     * mg/dL is selected, and so do the blood-fat types. Only TAG has its own conversion type;
     * TCHO, HDL and LDL all use the TCHO one. A bound of exactly 20, the blood-fat maximum, goes
     * through mmolL2mgdL_ForMax instead of mmolL2mgdL.
     */
    public float getRealValue(float value, int type) {
        float realValue;
        if (type == VALUE_TYPE_UA) {
            realValue = isUAMgdL ? UnitConvertUtil.INSTANCE.umolL2mgdL(UnitConvertUtil.DataType.URIC_ACID, value) : value;
        } else {
            realValue = isBFMgdL ?
                    (value == 20f ?
                            UnitConvertUtil.INSTANCE.mmolL2mgdL_ForMax((type == VALUE_TYPE_TAG ?
                                    UnitConvertUtil.DataType.TAG : UnitConvertUtil.DataType.TCHO), value)
                            : UnitConvertUtil.INSTANCE.mmolL2mgdL(
                            (type == VALUE_TYPE_TAG ?
                                    UnitConvertUtil.DataType.TAG : UnitConvertUtil.DataType.TCHO), value)) : value;
        }
        return realValue;
    }

    /**
     * Sets and shows the tip for a failing field and hides it otherwise; the old text stays in the
     * hidden view. The limit quoted is the row's minimum when the value is too low and its maximum
     * when it is too high.
     */
    private void resetErrorTips(boolean isError, boolean isErrorLow, int type) {
        TextView tvError = tvErrorTips.get(type);
        String showTipsContent = "";
        if (isError) {

            String unitShow = "mg/dL";
            if (type == VALUE_TYPE_UA) {
                unitShow = isUAMgdL ? "mg/dL" : "\u03bcmol/L";
            } else {
                unitShow = isBFMgdL ? "mg/dL" : "mmol/L";
            }

            // Column 0 of each range row is the minimum and column 1 the maximum.
            int valueType = isErrorLow ? 0 : 1;
            float initValue = BLOOD_COMPOSITION_VALID_RANGED[type][valueType];

            // Rounding down to at most two decimals never raises the shown maximum. A converted
            // maximum of 773.399 would print as 773.39, and the "#.##" pattern drops trailing
            // zeros.
            df.setMaximumFractionDigits(2);
            df.setGroupingSize(0);
            df.setRoundingMode(RoundingMode.FLOOR);
            float realVal = getRealValue(initValue, type);
            String limitStr = df.format(getRealValue(initValue, type));
            Logger.t(TAG).e("^^^^^^^^^^^^^^^^ realValue = " + realVal +
                    " - limitStr = " + limitStr);

            // The low tip uses String.format instead of df, with one decimal for uric acid and two
            // for the others, rounded half-up. Locale.CHINA gives a "." separator, so a uric acid
            // minimum of 1.51 would read 1.5.
            if (isErrorLow) {
                showTipsContent = getResources().getString(R.string.ai_blood_components_personal_value_error_alert_low,
                        BLOOD_COMPOSITION[type],
                        //尿酸小数点后均保留一位小数
                        String.format(Locale.CHINA, type == VALUE_TYPE_UA ? "%.1f" : "%.2f", getRealValue(initValue, type))) + unitShow;

            } else {
                // The unit is appended after the formatted resource string rather than passed into
                // it.
                showTipsContent = getResources().getString(R.string.ai_blood_components_personal_value_error_alert,
                        BLOOD_COMPOSITION[type],
                        limitStr) + unitShow;
            }

            tvError.setText(showTipsContent);
        }

        tvError.setVisibility(!isError ? View.GONE : View.VISIBLE);
    }

    /**
     * True only when all five fields are empty; a single non-empty field sends checkAllInputValid
     * into full validation.
     */
    private boolean isAllInputEmpty() {
        String paramContentUA = etUricAcid.getText().toString();
        String paramContentTAG = etTAG.getText().toString();
        String paramContentTCHO = etTCHO.getText().toString();
        String paramContentHDL = etHDL.getText().toString();
        String paramContentLDL = etLDL.getText().toString();

        boolean isEmptyUA = TextUtils.isEmpty(paramContentUA);
        boolean isEmptyTAG = TextUtils.isEmpty(paramContentTAG);
        boolean isEmptyTCHO = TextUtils.isEmpty(paramContentTCHO);
        boolean isEmptyHDL = TextUtils.isEmpty(paramContentHDL);
        boolean isEmptyLDL = TextUtils.isEmpty(paramContentLDL);
        return isEmptyUA && isEmptyTAG && isEmptyTCHO && isEmptyHDL && isEmptyLDL;
    }

    /**
     * Called while the text still holds its old content, so this check sees the text before the
     * edit; afterTextChanged has the final say.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.t(TAG).e("beforeTextChanged: s = " + s.toString() + " start = " + start
                + " count = " + count
                + " after = " + after
        );
        checkBtnEnable();
    }

    /**
     * The text already holds the new content here, but this step can still only disable Save.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.t(TAG).e("onTextChanged: s = " + s.toString() + " start = " + start
                + " before = " + before
                + " count = " + count
        );
        checkBtnEnable();
    }


    /**
     * Last of the three callbacks. Validation may enable Save, and checkBtnEnable then disables it
     * again if any field is empty, which validation already treats as an error.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Logger.t(TAG).e("afterTextChanged: s = " + s.toString());
        //色彩标出异常值等
        checkAllInputValid();
        checkBtnEnable();
    }

}
