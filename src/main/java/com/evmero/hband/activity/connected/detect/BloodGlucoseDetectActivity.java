/*
 * Runs a blood glucose measurement on the connected band and shows its progress and result.
 * initData registers a listener on the BloodGlucoseHandler singleton for error, progress and stop
 * callbacks. It also registers a local broadcast receiver that passes raw device bytes to
 * handlerCmd. Those callbacks and the button clicks set the shared status field, and
 * resetStartBtnStatus redraws the views from it. The chosen model (normal or private) lives in
 * modelType: it is loaded from SpUtil in initData and saved in onDestroy, which also stops
 * detection and clears both handler listeners. When the private model needs unset six-segment
 * calibration, a dialog leads to a settings screen.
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
import com.evmero.hband.activity.connected.setting.BloodGlucosePrivateSettingActivity;
import com.evmero.hband.activity.connected.setting.BloodGlucoseSettingActivity;
import com.evmero.hband.activity.history.BloodGlucoseHistoryActivity;
import com.evmero.hband.ble.readmanager.BloodGlucoseHandler;
import com.evmero.hband.modle.MealInfo;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.ShareUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.view.HomeCircleView;
import com.evmero.hband.view.WarningTipsDialog;

import solid.ren.skinlibrary.utils.SkinResourcesUtils;

/**
 * Description:血糖检测页面
 */
public class BloodGlucoseDetectActivity extends BaseActivity {

    /**
     * Tag used for every Logger call in this screen.
     */
    public static final String TAG = "BloodGlucoseDetectActivity";
    @BindView(R.id.llBloodGlucosePrivateSetting)
    View vBloodGlucosePrivateSettings;
    @BindView(R.id.tvNormalModel)
    TextView tvNormalModel;
    @BindView(R.id.tvPrivateModel)
    TextView tvPrivateModel;
    @BindView(R.id.tvBGValue)
    TextView tvBGValue;
    @BindView(R.id.tvBGUnit)
    TextView tvBGUnit;
    @BindView(R.id.tvDetectInfo)
    TextView tvDetectInfo;
    @BindView(R.id.middle_progress_tv)
    TextView tvProgress;
    @BindView(R.id.cvBGDetect)
    HomeCircleView cvDetectProgress;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.ivBloodGlucoseDetect)
    ImageView ivBloodGlucoseDetect;
    @BindString(R.string.ai_blood_glucose_personal_setting_alert)
    String toSettingTips;
    @BindString(R.string.ai_blood_glucose_test)
    String titleBloodGlucoseTest;
    @BindString(R.string.command_ble_device_isreading)
    String mIsReading;
    @BindString(R.string.ai_ui_low_battery_remind_1)
    String mStrLowPower;

    @BindString(R.string.unsupport_function)
    String mStrUnSupport;

    @BindString(R.string.watch_is_busy)
    String mStrTesting;
    @BindString(R.string.ai_temperature_des_2)
    String mStrWearingError;
    @BindString(R.string.ai_device_busy)
    String mStrDeviceBusy;
    @BindColor(R.color.white)
    int white;
    @BindView(R.id.vRoot)
    View vRoot;
    /**
     * Skin color read in initData before changeModelView first runs; changeModelView uses it as
     * the text color of whichever model button is selected.
     */
    int backgroundColor;
    private Context mContext = this;
    /**
     * 是不是用的mmol/l为单位
     */
    private boolean isUnit_mmol_L = true;

    /**
     * Starts as STOP, so the first button press starts a measurement; STOP, COMPLETE and INIT all
     * mean idle to onBloodGlucoseBtnClick, while START and DETECTING mean a measurement is
     * running.
     */
    private DetectStatus status = DetectStatus.STOP;
    /**
     * Read once in initData from "fuction_blood_glucose_adjusting"; together with isSixBGAdjusting
     * it decides whether the model selector is shown at all.
     */
    private boolean isBGAdjusting;
    /**
     * Built once in initDialog and reused; shown from the button click, the model switch and the
     * six-segment read callback.
     */
    WarningTipsDialog dialog;
    private boolean isSixBGAdjusting = false;//是否六段血糖校准
    /**
     * Last progress reported by the device; the STOP branch of resetStartBtnStatus keeps the
     * result on screen only when this is exactly 100.
     */
    private int currentProgress = 0;
    @Override
    public View initVew() {
        // Inflated with a null parent; BaseActivity receives the returned view.
        return LayoutInflater.from(mContext).inflate(R.layout.activity_blood_glucose_detect, null);
    }

    @Override
    public void initData() {
        //阻止息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initHeadView(titleBloodGlucoseTest);
        isSixBGAdjusting = SpUtil.getBoolean(mContext, "fuction_blood_glucose_multiple_adjusting", false);
        initDialog();

        mHeadLayout.setBackgroundColor(SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        // Replaces whatever listener the singleton held before; onDestroy sets it back to null so
        // later callbacks no longer touch these views.
        BloodGlucoseHandler.getInstance().setListener(new BloodGlucoseHandler.BloodGlucoseDetectListenerImpl() {
            @Override
            public void onDetectError(int opt, BloodGlucoseHandler.BloodGlucoseDetectStatus status) {
                Logger.t(TAG).e("onDetectError : opt = " + opt + " BloodGlucoseDetectStatus = " + status);
                // Status is set before resetStartBtnStatus, because that method clears
                // tvDetectInfo; the message chosen below is written after the reset so it stays
                // visible.
                BloodGlucoseDetectActivity.this.status = DetectStatus.STOP;
                resetStartBtnStatus();
                switch (status) {
                    case NONSUPPORT://不支持
                        tvDetectInfo.setText(mStrUnSupport);
                        break;
                    case LOW_POWER://低电
                        tvDetectInfo.setText(mStrLowPower);
                        break;
                    case DETECTING://正在检测
                        // The band reports it is already measuring, so status becomes START after
                        // the views were drawn as stopped; the next button press then takes the
                        // stop branch and sends stopBloodGlucoseDetect.
                        BloodGlucoseDetectActivity.this.status = DetectStatus.START;
                        tvDetectInfo.setText(mStrTesting);
                        break;
                    case BUSY://手环忙碌
                        tvDetectInfo.setText(mStrDeviceBusy);
                        break;
                    case WEARING_ERROR:
                        tvDetectInfo.setText(mStrWearingError);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onBloodGlucoseDetect(int progress, int bloodGlucose) {
                currentProgress = progress;
                Logger.t(TAG).e("onBloodGlucoseDetect : progress = " + progress + " bloodGlucose = " + bloodGlucose);
                // Maps the 0–100 progress onto the circle's 0–1 fraction, e.g. 45 becomes 0.45.
                cvDetectProgress.setInnerProgress(progress * 1.0f / 100);
                cvDetectProgress.invalidate();

                tvProgress.setText(progress + "%");
                float bvaule = bloodGlucose / 100f;//数值是真实数据放大了100倍传输的 例如 735 表示:7.35
                if (isUnit_mmol_L) {
                    tvBGValue.setText(String.valueOf(bvaule));
                } else {
                    // In mg/dL mode the same scaled value goes through mmolL2mgdL before display;
                    // the unit flag is the one read at the last onResume.
                    tvBGValue.setText(String.valueOf(BloodGlucoseHistoryActivity.mmolL2mgdL(bvaule)));
                }
                tvBGValue.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                // At 100 or more the reading is final: status becomes COMPLETE, and the COMPLETE
                // branch of resetStartBtnStatus then sends a stop command to the device.
                if (progress >= 100) {
                    BloodGlucoseDetectActivity.this.status = DetectStatus.COMPLETE;
                    tvBGValue.setVisibility(View.VISIBLE);
                    tvBGUnit.setVisibility(View.VISIBLE);
                    tvProgress.setVisibility(View.INVISIBLE);
                } else {

                    BloodGlucoseDetectActivity.this.status = DetectStatus.DETECTING;
                    tvBGUnit.setVisibility(View.INVISIBLE);
                    tvBGValue.setVisibility(View.INVISIBLE);
                    tvProgress.setVisibility(View.VISIBLE);
                }
                // Runs on every progress callback, so while DETECTING the start icon shows pause
                // and the private settings entry stays hidden.
                resetStartBtnStatus();
            }

            @Override
            public void onBloodGlucoseStopDetect() {
                Logger.t(TAG).e("onBloodGlucoseStopDetect 血糖检测停止");
                BloodGlucoseDetectActivity.this.status = DetectStatus.STOP;
                resetStartBtnStatus();
            }
        });
        // Registered only after the detect listener is set, so forwarded bytes always have a
        // listener; unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBloodGlucoseReceiver, getFilter());
        // Outer circle is drawn full and hidden, and the inner progress is reset to empty before
        // any reading arrives.
        cvDetectProgress.setCircleProgress(1);
        cvDetectProgress.setDrawOutCircle(false);
        cvDetectProgress.setInnerProgress(0);
        backgroundColor=SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose);


        isBGAdjusting = SpUtil.getBoolean(mContext, "fuction_blood_glucose_adjusting", false);
        Logger.t(TAG).e("===> isBGAdjusting = " + isBGAdjusting+" isSixBGAdjusting = "+isSixBGAdjusting);
        // With neither calibration flag set, the normal/private selector and the private settings
        // entry are hidden.
        if (!isBGAdjusting&&!isSixBGAdjusting) {
            findViewById(R.id.llTestModel).setVisibility(View.INVISIBLE);
            tvPrivateModel.setVisibility(View.INVISIBLE);
            vBloodGlucosePrivateSettings.setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.llTestModel).setVisibility(View.VISIBLE);
            tvPrivateModel.setVisibility(View.VISIBLE);
            vBloodGlucosePrivateSettings.setVisibility(View.VISIBLE);
        }
        // Restores the last model saved in onDestroy; the default is 0, the normal model.
        modelType = SpUtil.getInt(mContext, "blood_glucose_model", 0);

        changeModelView();

        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }
    @OnClick({R.id.base_img_right})
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long currentPressedTime = System.currentTimeMillis();
        // Debounce: a click counts only if more than 2000 ms have passed since the last accepted
        // one, e.g. clicks at 0, 1500 and 2500 ms share at 0 and 2500. The initial 0 lets the
        // first click through.
        if (currentPressedTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = currentPressedTime;
        }

    }
    private long mPressedTime = 0;
    /**
     * 显示分享布局
     */
    private void showShareView() {
        // The view bitmap is captured and handed to ShareUtil on a new background thread; any
        // exception is only printed.
        new Thread(() -> {
            try {
                Bitmap bitmap =BaseUtil.getViewBitmap(vRoot);
                ShareUtil shareUtil=new ShareUtil(BloodGlucoseDetectActivity.this);

                shareUtil.shareAction(bitmap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }).start();
    }
    /**
     * Matches only the two actions handled in mBloodGlucoseReceiver.
     */
    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_disconnected_device_success");
        filter.addAction("blood_glucose_detect_operate");
        return filter;
    }
    /**
     * Set to true by the six-segment read callback when all three meals are unset, and recomputed
     * on each start press from AppSPUtil.haveSettingBloodGlucoseModel.
     */
    private boolean isSixBGAdjustingNotSetting =false;//是否设置了6段血糖

    /**
     * Called from onResume, so the flag and the saved calibration are read again after the user
     * returns from a settings screen.
     */
    private void checkSixBGAdjusting(){
        isSixBGAdjusting = SpUtil.getBoolean(mContext, "fuction_blood_glucose_multiple_adjusting", false);
        if(isSixBGAdjusting){
            BloodGlucoseHandler.getInstance().setSixBloodGlucoseCalibrationListener(new BloodGlucoseHandler.SixBloodGlucoseCalibrationListener() {
                @Override
                public void onReadSuccess(boolean isSuccess, MealInfo breakfast, MealInfo dinner, MealInfo supper) {
                    // Only the case where breakfast, dinner and supper are all unset is acted on;
                    // this callback never sets the flag back to false.
                    if(breakfast.isAllNotSetting()&&dinner.isAllNotSetting()&&supper.isAllNotSetting()){
                        isSixBGAdjustingNotSetting=true;
                        //读取到的数据一直没有设置过，如果选择的是个性化的，则弹出对话
                        if(modelType==modelPrivate){
                            dialog.show();
                        }
                    }
                }

                @Override
                public void onSettingSuccess(boolean isSuccess, MealInfo breakfast, MealInfo dinner, MealInfo supper) {

                }

                @Override
                public void onReadFailed() {

                }

                @Override
                public void onSettingFailed() {

                }
            });
            // Requests the stored calibration from the band; the result arrives in onReadSuccess
            // above.
            BloodGlucoseHandler.getInstance().readSixCalibrationBGValue();
        }
    }

    /**
     * 广播接收
     */
    private final BroadcastReceiver mBloodGlucoseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action))
                return;
            if (action.equals("blood_glucose_detect_operate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                // Raw command bytes from the "ble_cmd" extra are handed to the handler unparsed.
                BloodGlucoseHandler.getInstance().handlerCmd(data);
            } else if (action.equals("bbc_disconnected_device_success")) {
                // 断开已经连接的蓝牙硬件提示
                ToastUtils.show(R.string.command_ble_disconnect_toast);

                // Disconnect moves to INIT, whose branch in resetStartBtnStatus shows the idle
                // image and hides the progress circle and value.
                BloodGlucoseDetectActivity.this.status = DetectStatus.INIT;
                resetStartBtnStatus();

            }


        }
    };


    @OnClick(R.id.llBloodGlucoseBtn)
    public void onBloodGlucoseBtnClick(View v) {
        // Connection is checked first; after it, a running ten-minute data read or a
        // disabled-detection flag blocks the press with the "reading" toast.
        if (HBandApplication.isDisconnected()) {
            ToastUtils.show(R.string.command_ble_disconnect_toast);
            return;
        }
        if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable()) {
            Toast.makeText(mContext, mIsReading, Toast.LENGTH_SHORT).show();
            return;
        }
        // An idle state starts a measurement and any other state stops it, so one button toggles
        // both ways.
        if (status == DetectStatus.STOP || status == DetectStatus.COMPLETE || status == DetectStatus.INIT) {//沒有再执行，开始执行
            //当是六段血糖校准，未设置时则提示
            isSixBGAdjustingNotSetting=!AppSPUtil.haveSettingBloodGlucoseModel();
            Logger.t(TAG).e("onBloodGlucoseBtnClick---false---- status = " + status);
            // The dialog replaces the start only when the calibration is unset, six-segment
            // calibration is on and the private model is chosen; otherwise detection starts with
            // the private flag taken from modelType.
            if(isSixBGAdjustingNotSetting&&isSixBGAdjusting&&modelType==modelPrivate){
                dialog.show();
            }else {
                set2SettingVisibility(false);
                BloodGlucoseHandler.getInstance().startBloodGlucoseDetect(modelType==modelPrivate);
            }


        } else {//已经在执行，
            // Stopping shows the private settings entry again (in the private model) before the
            // stop command; the listener's stop callback then sets status.
            set2SettingVisibility(true);
            Logger.t(TAG).e("onBloodGlucoseBtnClick---true---- status = " + status);
            BloodGlucoseHandler.getInstance().stopBloodGlucoseDetect();
        }

    }

    @OnClick(R.id.llBloodGlucoseSettings)
    public void onBloodGlucoseSettingsClick() {
        // Only DETECTING blocks this; in START the settings screen can still be opened.
        if (status == DetectStatus.DETECTING){
            return;
        }
        Intent i = new Intent(mContext, BloodGlucoseSettingActivity.class);
        // Six-segment calibration uses the private settings screen, otherwise the plain settings
        // screen; the confirm button of the dialog makes the same choice.
        if (isSixBGAdjusting) {
            i = new Intent(mContext, BloodGlucosePrivateSettingActivity.class);
        }
        i.putExtra("START_FROM_BG_DETECT", true);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume because the unit can change elsewhere; the shown value changes
        // only at the next progress callback.
        isUnit_mmol_L = AppSPUtil.isBloodGlucoseUnit_mmol_L();
        tvBGUnit.setText(isUnit_mmol_L ? "mmol/L" : "mg/dL");
        BaseUtil.setWindowStatusColor(this,SkinResourcesUtils.getColor(R.color.app_color_helper_blood_glucose));
        //检查六段血糖校准是否未设置
        checkSixBGAdjusting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saved here so initData can restore the model next time.
        SpUtil.saveInt(mContext, "blood_glucose_model",modelType);
        // Detection is stopped and the listeners cleared so device callbacks no longer reach this
        // screen's views after it is destroyed.
        BloodGlucoseHandler.getInstance().stopBloodGlucoseDetect();
        BloodGlucoseHandler.getInstance().setListener(null);
        BloodGlucoseHandler.getInstance().setSixBloodGlucoseCalibrationListener(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBloodGlucoseReceiver);
    }


    /**
     * In the normal model the private settings entry stays hidden, whatever isEnable says.
     */
    private void set2SettingVisibility(boolean isEnable) {
        vBloodGlucosePrivateSettings.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        if (modelType==modelNormal) {
            vBloodGlucosePrivateSettings.setVisibility(View.INVISIBLE);
        }
    }

    /*
    根据状态设置开始按钮等view的显示
   */
    private void resetStartBtnStatus() {
        // Every branch starts from an empty info line; callers that need a message must set it
        // after calling this.
        tvDetectInfo.setText("");
        if (status == DetectStatus.INIT) {
            ivBloodGlucoseDetect.setVisibility(View.VISIBLE);
            cvDetectProgress.setVisibility(View.INVISIBLE);
            tvBGValue.setVisibility(View.INVISIBLE);
            tvBGUnit.setVisibility(View.INVISIBLE);
            tvProgress.setVisibility(View.INVISIBLE);
            ivStart.setImageResource(R.drawable.detect_blood_glucose_stop);
            set2SettingVisibility(true);
        } else if (status == DetectStatus.STOP) {
            ivBloodGlucoseDetect.setVisibility(View.INVISIBLE);
            cvDetectProgress.setVisibility(View.VISIBLE);
            tvBGUnit.setVisibility(View.VISIBLE);
            tvBGValue.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.INVISIBLE);

            set2SettingVisibility(true);
            // A measurement stopped before reaching 100, e.g. at 60, falls back to the idle image
            // instead of showing a partial value.
            if (currentProgress != 100) {//没有測量成功，恢復初始狀態
                cvDetectProgress.setVisibility(View.INVISIBLE);
                tvBGUnit.setVisibility(View.INVISIBLE);
                tvBGValue.setVisibility(View.INVISIBLE);
                ivBloodGlucoseDetect.setVisibility(View.VISIBLE);
            }
            ivStart.setImageResource(R.drawable.detect_blood_glucose_stop);
        } else if (status == DetectStatus.START || status == DetectStatus.DETECTING) {
            ivBloodGlucoseDetect.setVisibility(View.INVISIBLE);
            cvDetectProgress.setVisibility(View.VISIBLE);
            tvBGUnit.setVisibility(View.INVISIBLE);
            tvBGValue.setVisibility(View.INVISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            ivStart.setImageResource(R.drawable.detect_blood_glucose_pause);
            set2SettingVisibility(false);
        } else if (status == DetectStatus.COMPLETE) {
            ivBloodGlucoseDetect.setVisibility(View.INVISIBLE);
            cvDetectProgress.setVisibility(View.VISIBLE);
            tvBGUnit.setVisibility(View.VISIBLE);
            tvBGValue.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.INVISIBLE);
            ivStart.setImageResource(R.drawable.detect_blood_glucose_stop);
            // Runs on each redraw in COMPLETE, so each such redraw sends stopBloodGlucoseDetect.
            BloodGlucoseHandler.getInstance().stopBloodGlucoseDetect();
            set2SettingVisibility(true);
        }
    }

    /**
     * modelType holds one of these two values; startBloodGlucoseDetect receives it as the boolean
     * modelType==modelPrivate.
     */
    private final static int modelNormal = 0;
    private final static int modelPrivate = 1;
    private int modelType = modelNormal;

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        dialog = new WarningTipsDialog(this);
        dialog.tvConfirm.setText(R.string.command_pop_ok);
        dialog.tvCancel.setText(R.string.cancel);
        dialog.setTips(getString(R.string.ai_blood_glucose_personal), toSettingTips);
        // Cancel falls back to the normal model and restyles the selector, so a retry starts
        // without the private calibration.
        dialog.tvCancel.setOnClickListener(v -> {
            modelType = modelNormal;
            dialog.disMissDialog();
            changeModelView();
        });
        // Confirm only opens the settings screen; modelType stays private until the user switches.
        dialog.tvConfirm.setOnClickListener(v -> {
            dialog.disMissDialog();
            Intent i = new Intent(mContext, BloodGlucoseSettingActivity.class);
            if (isSixBGAdjusting) {
                i = new Intent(mContext, BloodGlucosePrivateSettingActivity.class);
            }
            i.putExtra("START_FROM_BG_DETECT", true);
            startActivity(i);
        });
    }

    @OnClick({R.id.tvNormalModel, R.id.tvPrivateModel})
    public void onClickEvent(View v) {
        // Model switching is ignored while DETECTING, so a running measurement keeps the model it
        // started with.
        if (status == DetectStatus.DETECTING) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvNormalModel:
                modelType = modelNormal;
                changeModelView();
                break;
            case R.id.tvPrivateModel:
                modelType = modelPrivate;
                changeModelView();
                // Switching to private shows the dialog at once when the last read found no
                // six-segment calibration.
                if(isSixBGAdjustingNotSetting&&isSixBGAdjusting){
                    dialog.show();
                }
                break;
        }
    }

    /**
     * The selected model's button gets the pressed background and skin-colored text, the other a
     * red background with white text; the private settings entry is visible only in the private
     * model.
     */
    private void changeModelView() {
        if (modelType == modelPrivate) {
            tvNormalModel.setBackgroundResource(R.drawable.button_shape_left_normal_red);
            tvNormalModel.setTextColor(white);
            tvPrivateModel.setBackgroundResource(R.drawable.button_shape_right_press);
            tvPrivateModel.setTextColor(backgroundColor);
            vBloodGlucosePrivateSettings.setVisibility(View.VISIBLE);
        } else if (modelType == modelNormal){
            tvNormalModel.setBackgroundResource(R.drawable.button_shape_left_press);
            tvNormalModel.setTextColor(backgroundColor);
            tvPrivateModel.setBackgroundResource(R.drawable.button_shape_right_normal_red);
            tvPrivateModel.setTextColor(white);
            vBloodGlucosePrivateSettings.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Screen states: INIT after disconnect, START when the band says it is already measuring,
     * DETECTING while progress is below 100, STOP after an error or stop, COMPLETE at 100.
     */
    enum DetectStatus {
        INIT,
        START,
        DETECTING,
        STOP,
        COMPLETE
    }

}
