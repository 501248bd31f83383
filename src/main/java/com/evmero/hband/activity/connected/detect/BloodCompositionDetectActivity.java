/*
 * Runs a blood-component measurement on the connected band and shows uric acid, TAG, TCHO, HDL and
 * LDL results. Tapping ivStart starts or stops a detection through the BloodCompositionHandler
 * singleton. Device replies arrive as local broadcasts and are handed to that handler together
 * with the listener. The listener callbacks then update the shared status field and redraw the
 * screen through resetViewByStatus. A normal/private mode choice lives in modelType, is restored
 * from and saved to preferences under "blood_glucose_model", and private mode needs stored
 * adjustment values or a dialog sends the user to the settings screen.
 */
package com.evmero.hband.activity.connected.detect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.setting.BloodCompositionSettingActivity;
import com.evmero.hband.ble.readmanager.BloodCompositionHandler;
import com.evmero.hband.font.Dincondmediumfont;
import com.evmero.hband.modle.BloodComposition;
import com.evmero.hband.modle.EDetectState;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.ShareUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.util.UnitConvertUtil;
import com.evmero.hband.view.CustomProgressDialog;
import com.evmero.hband.view.HomeCircleView;
import com.evmero.hband.view.WarningTipsDialog;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

public class BloodCompositionDetectActivity extends BaseActivity {

    public static final String TAG = BloodCompositionDetectActivity.class.getSimpleName();
    @BindString(R.string.ai_device_busy)
    String mStrDeviceBusy;
    @BindString(R.string.ai_temperature_des_2)
    String mStrWearingError;
    @BindString(R.string.watch_is_busy)
    String mStrTesting;
    @BindString(R.string.ai_ui_low_battery_remind_1)
    String mStrLowPower;
    @BindString(R.string.unsupport_function)
    String mStrUnSupport;

    @BindString(R.string.ai_blood_comonent_private_mode)
    String toSettingTips;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;
    @BindString(R.string.ai_blood_components_test)
    String mStrTitle;
    @BindString(R.string.ai_blood_glucose_test)
    String titleBloodGlucoseTest;
    @BindColor(R.color.white)
    int white;

    @BindView(R.id.vRoot)
    View vRoot;
    @BindView(R.id.ivBloodCompositionDetect)
    ImageView ivBloodCompositionDetect;
    @BindView(R.id.cvBGDetect)
    HomeCircleView cvDetectProgress;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.middle_progress_tv)
    TextView tvProgress;
    @BindView(R.id.tvUricAcidValue)
    Dincondmediumfont tvUricAcidValue;
    @BindView(R.id.tvTAGValue)
    Dincondmediumfont tvTAGValue;
    @BindView(R.id.tvTCHOValue)
    Dincondmediumfont tvTCHOValue;
    @BindView(R.id.tvHDLValue)
    Dincondmediumfont tvHDLValue;
    @BindView(R.id.tvLDLValue)
    Dincondmediumfont tvLDLValue;

    @BindView(R.id.tvUricAcidValueUnit)
    TextView tvUricAcidValueUnit;
    @BindView(R.id.tvTAGValueUnit)
    TextView tvTAGValueUnit;
    @BindView(R.id.tvTCHOValueUnit)
    TextView tvTCHOValueUnit;
    @BindView(R.id.tvHDLValueUnit)
    TextView tvHDLValueUnit;
    @BindView(R.id.tvLDLValueUnit)
    TextView tvLDLValueUnit;
    @BindView(R.id.tvDetectInfo)
    TextView tvDetectInfo;
    @BindView(R.id.gpDetectResult)
    Group gpDetectResult;

    @BindView(R.id.llTestModel)
    View llTestModel;
    @BindView(R.id.tvNormalModel)
    TextView tvNormalModel;
    @BindView(R.id.tvPrivateModel)
    TextView tvPrivateModel;
    @BindView(R.id.llBloodCompositionPrivateSetting)
    View vBloodCompositionPrivateSetting;
    /**
     * Skin colour used as the text colour of the selected mode button; it must be set before
     * changeModelView runs, or the selected label would get colour 0, which is fully transparent.
     */
    int backgroundColor;

    private Context mContext = this;
    private boolean isUnit_mmol_L = true;
    /**
     * Whether adjustment values have been saved; reread in initData, onResume and before each
     * start so that values saved in the settings screen take effect on return.
     */
    private boolean isHaveSettingBCValue = false;
    /**
     * Shared detection state: written by clicks, the disconnect broadcast and listener callbacks,
     * and read by resetViewByStatus to choose the layout.
     */
    private DetectStatus status = DetectStatus.STOP;
    /**
     * Time of the last accepted share click, used to drop repeats within two seconds.
     */
    private long mPressedTime = 0;
    private int currentProgress = 0;
    /**
     * Unit flags read from preferences in initData; they choose both the unit labels and the
     * conversion applied to results.
     */
    boolean isUAMgdL = false;
    boolean isBFMgdL = true;


    CustomProgressDialog loadingDialog;
    WarningTipsDialog dialog;
    private boolean isBCAdjusting;
    private boolean isBCNotSetting = false;
    /**
     * Mode codes compared against modelType; 0 matches the default used when the preference is
     * absent, so a fresh install starts in normal mode.
     */
    private int modelNormal = 0;
    private int modelPrivate = 1;
    private int modelType = 0;


    /**
     * Debounced share: the first click passes because mPressedTime starts at 0. With a click
     * accepted at 10000 ms, one at 11500 ms is ignored (1500 ≤ 2000) and one at 12100 ms is
     * accepted.
     */
    @OnClick(R.id.base_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        final long current = System.currentTimeMillis();
        if (current - mPressedTime > 2000) {
            mPressedTime = current;
            // 弹出分享界面
            showShareView();
        }
    }

    /**
     * Returns the content view, inflated without a parent view.
     */
    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_blood_composition_detect, null);
    }

    /**
     * Captures vRoot as a bitmap and hands it to ShareUtil on a new thread; any exception is only
     * printed, so a failed share gives the user no message.
     */
    private void showShareView() {
        new Thread(() -> {
            try {
                final Bitmap bitmap = BaseUtil.getViewBitmap(vRoot);
                new ShareUtil(BloodCompositionDetectActivity.this).shareAction(bitmap);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Builds the private-mode prompt. Cancel falls back to normal mode and redraws the toggle.
     * Confirm opens the settings screen with KEY_START_FROM_BC_DETECT set and leaves private mode
     * selected, so onResume rereads the saved-value flag on return. Must run before anything calls
     * dialog.show.
     */
    private void initDialog() {

        dialog = new WarningTipsDialog(this);
        dialog.tvConfirm.setText(R.string.command_pop_ok);
        dialog.tvCancel.setText(R.string.cancel);
        dialog.setTips(toSettingTips, String.format(getString(R.string.ai_common_personal_no_value_alert), toSettingTips));
        dialog.tvCancel.setOnClickListener(view -> {
            modelType = modelNormal;
            dialog.disMissDialog();
            changeModelView();
        });
        dialog.tvConfirm.setOnClickListener(v -> {
            dialog.disMissDialog();
            Intent intent = new Intent(mContext, BloodCompositionSettingActivity.class);
            intent.putExtra(BloodCompositionSettingActivity.KEY_START_FROM_BC_DETECT, true);
            startActivity(intent);
        });
        loadingDialog = new CustomProgressDialog(this);
        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }


    /**
     * Asks the handler to read the stored values; the results reach the listener callbacks through
     * handler(cmd, listener) in the receiver.
     */
    private void checkBloodCompositionPrivateSetting() {
        BloodCompositionHandler.Companion.getInstance().readBloodComposition();

    }


    /**
     * Order matters: the unit flags are read before setBloodCompositionUnit, and backgroundColor
     * is set before changeModelView uses it. The progress ring starts with a full outer circle, no
     * outer ring drawn and an empty inner progress.
     */
    @Override
    public void initData() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initHeadView(mStrTitle);
        isHaveSettingBCValue = AppSPUtil.isBloodCompositionAdjustHasSetting();
        mHeadLayout.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        initDialog();
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(BloodCompositionDetectActivity.this)
                .registerReceiver(mBloodCompositionReceiver, getFilter());

        isUAMgdL = AppSPUtil.isUricAcidUnit_MgdL();
        isBFMgdL = AppSPUtil.isBloodFatsUnit_MgdL();
        setBloodCompositionUnit();
        cvDetectProgress.setCircleProgress(1F);
        cvDetectProgress.setDrawOutCircle(false);
        cvDetectProgress.setInnerProgress(0F);
        backgroundColor = SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose);

        findViewById(R.id.llTestModel).setVisibility(View.VISIBLE);
        tvPrivateModel.setVisibility(View.VISIBLE);
        vBloodCompositionPrivateSetting.setVisibility(View.VISIBLE);
        // Same key that onDestroy writes, so the last chosen mode survives reopening the screen.
        modelType = SpUtil.getInt(mContext, "blood_glucose_model", 0);
        changeModelView();

    }

    /**
     * Exactly the two actions the receiver handles; any other action would never reach it.
     */
    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("blood_composition_operate");
        return filter;
    }

    /**
     * Uric acid has its own flag (μmol/L or mg/dL), while the four blood fats share isBFMgdL
     * (mmol/L or mg/dL).
     */
    private void setBloodCompositionUnit() {
        tvUricAcidValueUnit.setText(isUAMgdL ? "mg/dL" : "\u03bcmol/L");
        tvTAGValueUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        tvTCHOValueUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        tvHDLValueUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");
        tvLDLValueUnit.setText(isBFMgdL ? "mg/dL" : "mmol/L");

    }

    /**
     * One button both starts and stops. The connection and busy checks come first. Any state other
     * than STOP, COMPLETE or INIT (that is, START or DETECTING) counts as running and is stopped.
     * Otherwise a new detection starts unless private mode lacks saved values.
     */
    @OnClick(R.id.ivStart)
    public void onBloodGlucoseBtnClick(View v) {
        if (HBandApplication.isDisconnected()) {
            ToastUtils.show(R.string.command_ble_disconnect_toast);
            return;
        }
        if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable()) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.t(TAG).e("onBloodGlucoseBtnClick---- status = " + status);
        if (status != DetectStatus.STOP && status != DetectStatus.COMPLETE
                && status != DetectStatus.INIT) {
            Logger.t(TAG).e("onBloodGlucoseBtnClick---true---- status = " + status);
            // This branch sets STOP but does not call resetViewByStatus; the screen changes when a
            // listener callback such as onDetectStop runs.
            BloodCompositionHandler.Companion.getInstance().stopBloodCompositionDetect();
            status = DetectStatus.STOP;
        } else {
            // Reread here because the values may have been saved since the last check.
            isHaveSettingBCValue = AppSPUtil.isBloodCompositionAdjustHasSetting();

            if (!isHaveSettingBCValue && modelType == modelPrivate) {
                dialog.show();
            } else {
                tvProgress.setText("0%");
                Logger.t(TAG).e("onBloodGlucoseBtnClick---false---- status = " + status);
                // true requests a private-mode detection.
                BloodCompositionHandler.Companion.getInstance().startBloodCompositionDetect(modelType == modelPrivate);
                // Set before any progress arrives, so the progress layout shows immediately and
                // mode or settings clicks are blocked.
                status = DetectStatus.DETECTING;
                resetViewByStatus();
            }
        }
    }

    /**
     * Blocked while DETECTING so the settings screen cannot be opened mid-measurement.
     */
    @OnClick(R.id.btRight)
    public void onBloodGlucoseSettingsClick() {
        if (status == DetectStatus.DETECTING) return;
        Intent intent = new Intent(mContext, BloodCompositionSettingActivity.class);
        intent.putExtra(BloodCompositionSettingActivity.KEY_START_FROM_BC_DETECT, true);
        startActivity(intent);
    }

    /**
     * Runs on every return to the screen, including after the settings screen, refreshing the
     * saved-value flag and asking the device for its stored values.
     */
    @Override
    public void onResume() {
        super.onResume();
        isHaveSettingBCValue = AppSPUtil.isBloodCompositionAdjustHasSetting();
        isUnit_mmol_L = AppSPUtil.isBloodGlucoseUnit_mmol_L();
        BaseUtil.setWindowStatusColor(this, SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        checkBloodCompositionPrivateSetting();

    }

    /**
     * Saves the mode, stops any running detection, releases the handler, stops receiving
     * broadcasts and drops the listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpUtil.saveInt(mContext, "blood_glucose_model", modelType);
        BloodCompositionHandler.Companion.getInstance().stopBloodCompositionDetect();
        BloodCompositionHandler.Companion.getInstance().release();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBloodCompositionReceiver);
        listener = null;
    }

    /**
     * Normal mode hides the private settings row whatever isEnable says.
     */
    private void set2SettingVisibility(boolean isEnable) {
        vBloodCompositionPrivateSetting.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        if (modelType == modelNormal) {
            vBloodCompositionPrivateSetting.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty actions are ignored. Raw "ble_cmd" bytes go to the handler with the listener, which
     * turns them into callbacks. A disconnect forces STOP and the idle layout.
     */
    private final BroadcastReceiver mBloodCompositionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals("blood_composition_operate")) {
                final byte[] cmd = intent.getByteArrayExtra("ble_cmd");
                BloodCompositionHandler.Companion.getInstance().handler(cmd, listener);
            } else if (action.equals("bbc_disconnected_device_success")) {
                ToastUtils.show(R.string.command_ble_disconnect_toast);
                BloodCompositionDetectActivity.this.status = DetectStatus.STOP;
                resetViewByStatus();
            }
        }

    };

    /**
     * Result kept when progress reaches 100.
     */
    BloodComposition detectBloodComposition;

    /**
     * Receives the handler's parsed results; each callback that changes status follows it with
     * resetViewByStatus.
     */
    private BloodCompositionHandler.BloodCompositionOptListener listener = new BloodCompositionHandler.BloodCompositionOptListener() {
        @Override
        public void onBloodCompositionReadFailed() {
            super.onBloodCompositionReadFailed();

        }

        @Override
        public void onBloodCompositionReadSuccess(boolean isAdjusting, BloodComposition bloodComposition) {
            super.onBloodCompositionReadSuccess(isAdjusting, bloodComposition);
            // A reading whose five values add up to 0 is treated as "no values saved"; in private
            // mode it prompts to open settings, and any non-zero total shows nothing.
            if (bloodComposition.getHDL() + bloodComposition.getTCHO()
                    + bloodComposition.getLDL() + bloodComposition.getTAG()
                    + bloodComposition.getUricAcid() == 0) {
                if (modelType == modelPrivate) {
                    dialog.show();
                }
            }
        }

        @Override
        public void onDetectStop() {
            status = DetectStatus.STOP;
            Logger.t(TAG).e("onDetectStop == > 测量停止 ");
            resetViewByStatus();
        }

        // When this runs on the UI thread, runOnUiThread performs the reset at once, so the
        // failure text set below replaces the start tip that the reset writes.
        @Override
        public void onDetectFailed(EDetectState msg) {
            super.onDetectFailed(msg);
            BloodCompositionDetectActivity.this.status = DetectStatus.STOP;

            resetViewByStatus();
            switch (msg) {
                case UNKNOWN:
                    tvDetectInfo.setText(mStrUnSupport);
                    break;
                case LOW_POWER:
                    tvDetectInfo.setText(mStrLowPower);
                    break;
                // The device reports it is already measuring; status becomes START, so the next
                // ivStart click takes the stop branch.
                case DETECTING:
                    status = DetectStatus.START;
                    tvDetectInfo.setText(mStrTesting);

                    break;
                case BUSY:
                    tvDetectInfo.setText(mStrDeviceBusy);
                    break;
                case WEAR_ERROR:
                    tvDetectInfo.setText(mStrWearingError);
                    break;
            }

        }

        // Progress is a percentage mapped to a 0..1 fraction, for example 45 gives 0.45F and
        // "45%". At 100 or more the state becomes COMPLETE and the result group appears, while the
        // values are filled in by onDetectComplete.
        @Override
        public void onDetecting(int progress, BloodComposition bloodComposition) {
            super.onDetecting(progress, bloodComposition);
            currentProgress = progress;
            Logger.t(TAG).e("onDetecting : progress = " + progress + " bloodComposition = " + bloodComposition);
            cvDetectProgress.setInnerProgress(1.0F * progress / 100);
            cvDetectProgress.invalidate();
            tvProgress.setText(progress + "%");
            if (progress >= 100) {
                detectBloodComposition = bloodComposition;
                status = DetectStatus.COMPLETE;
            } else {
                tvProgress.setVisibility(View.VISIBLE);
                cvDetectProgress.setVisibility(View.VISIBLE);
                status = DetectStatus.DETECTING;
            }
            resetViewByStatus();
        }

        // Converts each value with UnitConvertUtil using the current unit flags; status and
        // visibility are left unchanged.
        @Override
        public void onDetectComplete(BloodComposition bloodComposition) {
            super.onDetectComplete(bloodComposition);
            float floatUricAcid = bloodComposition.getUricAcid();
            float floatTAG = bloodComposition.getTAG();
            float floatTCHO = bloodComposition.getTCHO();
            float floatHDL = bloodComposition.getHDL();
            float floatLDL = bloodComposition.getLDL();

            tvUricAcidValue.setText(UnitConvertUtil.INSTANCE.getRealShowUricAcidValue(isUAMgdL, floatUricAcid));
            tvTAGValue.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(isBFMgdL, UnitConvertUtil.DataType.TAG, floatTAG));
            tvTCHOValue.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(isBFMgdL, UnitConvertUtil.DataType.TCHO, floatTCHO));
            tvHDLValue.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(isBFMgdL, UnitConvertUtil.DataType.HDL, floatHDL));
            tvLDLValue.setText(UnitConvertUtil.INSTANCE.getRealShowBloodFatsValue(isBFMgdL, UnitConvertUtil.DataType.LDL, floatLDL));

        }
    };

    /**
     * Mode switches are ignored while DETECTING. Choosing private mode without saved values (as of
     * the last refresh) also opens the settings prompt.
     */
    @OnClick({R.id.tvNormalModel, R.id.tvPrivateModel})
    public void onClickEvent(View v) {
        if (status == DetectStatus.DETECTING) return;
        switch (v.getId()) {
            case R.id.tvNormalModel:
                modelType = modelNormal;
                changeModelView();
                break;
            case R.id.tvPrivateModel:
                modelType = modelPrivate;
                changeModelView();
                if (!isHaveSettingBCValue) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * The selected mode gets the pressed background with skin-coloured text, and the other gets
     * the red background with white text. The private settings row is visible only in private
     * mode. Any other modelType value leaves the views unchanged.
     */
    private void changeModelView() {
        if (modelType == modelPrivate) {
            tvNormalModel.setBackgroundResource(R.drawable.button_shape_left_normal_red);
            tvNormalModel.setTextColor(white);
            tvPrivateModel.setBackgroundResource(R.drawable.button_shape_right_press);
            tvPrivateModel.setTextColor(backgroundColor);
            vBloodCompositionPrivateSetting.setVisibility(View.VISIBLE);
        } else if (modelType == modelNormal) {
            tvNormalModel.setBackgroundResource(R.drawable.button_shape_left_press);
            tvNormalModel.setTextColor(backgroundColor);
            tvPrivateModel.setBackgroundResource(R.drawable.button_shape_right_normal_red);
            tvPrivateModel.setTextColor(white);
            vBloodCompositionPrivateSetting.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posted with runOnUiThread so it can be called from callbacks on any thread. INIT and STOP
     * show the idle layout, DETECTING shows the progress ring and COMPLETE shows results. START
     * matches no branch, so the views stay as they were.
     */
    private void resetViewByStatus() {
        runOnUiThread(() -> {
            if (status == DetectStatus.INIT || status == DetectStatus.STOP) {
                llTestModel.setVisibility(View.VISIBLE);
                ivBloodCompositionDetect.setVisibility(View.VISIBLE);
                tvDetectInfo.setVisibility(View.VISIBLE);
                tvDetectInfo.setText(R.string.ai_blood_components_start_test_tip);
                vBloodCompositionPrivateSetting.setVisibility(modelType == modelPrivate ? View.VISIBLE : View.INVISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                gpDetectResult.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
                cvDetectProgress.setVisibility(View.INVISIBLE);
                ivStart.setImageResource(R.drawable.detect_blood_glucose_stop);
            } else if (status == DetectStatus.DETECTING) {
                llTestModel.setVisibility(View.INVISIBLE);
                ivBloodCompositionDetect.setVisibility(View.INVISIBLE);
                tvDetectInfo.setVisibility(View.INVISIBLE);
                vBloodCompositionPrivateSetting.setVisibility(View.INVISIBLE);
                gpDetectResult.setVisibility(View.INVISIBLE);
                cvDetectProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                ivStart.setImageResource(R.drawable.detect_blood_glucose_pause);
            } else if (status == DetectStatus.COMPLETE) {
                ivBloodCompositionDetect.setVisibility(View.INVISIBLE);
                tvDetectInfo.setVisibility(View.INVISIBLE);
                cvDetectProgress.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.INVISIBLE);
                gpDetectResult.setVisibility(View.VISIBLE);
                llTestModel.setVisibility(View.VISIBLE);
                vBloodCompositionPrivateSetting.setVisibility(modelType == modelPrivate ? View.VISIBLE : View.INVISIBLE);
                ivStart.setImageResource(R.drawable.detect_blood_glucose_retry);
            }
        });


    }

    /**
     * START is assigned only when a failure reports the device is already measuring.
     * resetViewByStatus draws nothing for START, while onBloodGlucoseBtnClick treats it as
     * running.
     */
    enum DetectStatus {
        INIT, START, DETECTING, STOP, COMPLETE
    }


}
