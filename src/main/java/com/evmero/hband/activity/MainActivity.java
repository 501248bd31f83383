/*
 * Home screen. It builds a column of buttons that open feature screens, switches that store unit
 * choices, and a line showing the connection state. The state text is refreshed in onResume and
 * whenever a local connect or disconnect broadcast arrives. The receiver is registered in initData
 * and removed in onDestroy. Each button click reads the newest sport record crc from the database
 * and passes it, today's date and a map choice to the screen it opens.
 */
package com.evmero.hband.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.binderbluetooth3.ClassicBTControlActivity;
import com.evmero.hband.activity.connected.alarm.WorldClockListActivity;
import com.evmero.hband.activity.connected.backdoor.ShowBackActivity;
import com.evmero.hband.activity.connected.detect.BloodCompositionDetectActivity;
import com.evmero.hband.activity.connected.detect.BloodGlucoseDetectActivity;
import com.evmero.hband.activity.connected.setting.ScreenStyleActivity;
import com.evmero.hband.activity.history.AnalysisHistoryActivity;
import com.evmero.hband.activity.history.BloodGlucoseHistoryActivity;
import com.evmero.hband.activity.history.SportModelHistoryActivity;
import com.evmero.hband.activity.history.SportModelHistoryNoStepsActivity;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;

import java.util.Locale;

/**
 * 首页：设备连接状态，各功能页面的入口，和单位设置
 */
public class MainActivity extends BaseActivity {
    /**
     * 正在读取当天的五分钟数据，读取期间不允许检测和设置
     */
    public static boolean isReadTenMinuteData = false;

    /**
     * Found by hand in initVew rather than by ButterKnife. initData and the receiver can use them
     * because BaseActivity calls initVew before initData.
     */
    TextView tvConnectState;
    LinearLayout llEntries;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        tvConnectState = view.findViewById(R.id.tvConnectState);
        llEntries = view.findViewById(R.id.llEntries);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.app_name));
        addEntry(R.string.ai_bt_call, ClassicBTControlActivity.class);
        addEntry(R.string.world_clock, WorldClockListActivity.class);
        addEntry(R.string.back_door, ShowBackActivity.class);
        addEntry(R.string.ai_blood_glucose_test, BloodGlucoseDetectActivity.class);
        addEntry(R.string.ai_blood_glucose_history, BloodGlucoseHistoryActivity.class);
        addEntry(R.string.ai_blood_components_test, BloodCompositionDetectActivity.class);
        addEntry(R.string.ai_hr_dial_settings, ScreenStyleActivity.class);
        addEntry(R.string.sport_model_workout, SportModelHistoryActivity.class);
        addEntry(R.string.sport_model_workout_nostep, SportModelHistoryNoStepsActivity.class);
        addEntry(R.string.spo2h, AnalysisHistoryActivity.class);
        // Each switch starts from the value read here, and a toggle saves under the key passed
        // alongside it.
        addUnitSwitch(R.string.main_unit_blood_glucose, "blood_glucose_unit_mmol_l", AppSPUtil.isBloodGlucoseUnit_mmol_L());
        addUnitSwitch(R.string.main_unit_uric_acid, "uric_acid_unit_mgdl", AppSPUtil.isUricAcidUnit_MgdL());
        addUnitSwitch(R.string.main_unit_blood_fats, "blood_fats_unit_mgdl", AppSPUtil.isBloodFatsUnit_MgdL());
        addUnitSwitch(R.string.main_unit_length, "is_open_length_inch", BaseUtil.isOpenLengthInch(this));

        // Only these two actions refresh the state line while the screen is open; any other change
        // shows up on the next onResume.
        IntentFilter filter = new IntentFilter();
        filter.addAction("bbc_connecting_device_success");
        filter.addAction("bbc_disconnected_device_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(mConnectReceiver, filter);
    }

    /**
     * Created together with the activity object, so it already exists when initData registers it.
     */
    private final BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateConnectState();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData. Without it, LocalBroadcastManager would keep a
        // reference to this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectReceiver);
    }

    private void addEntry(int titleRes, Class<?> screen) {
        Button button = new Button(this);
        button.setText(titleRes);
        // 历史页面显示 day 这一天的数据，从首页进入时为今天；运动记录显示最近一次运动（crc），没有运动时不打开，
        // 系统语言为中文时用高德地图，否则用谷歌地图
        button.setOnClickListener(v -> {
            // Read on every click, so a record added after the screen opened is still picked up. A
            // value of 0 is treated as no sport record.
            int crc = SqlHelperUtil.getInstance().getNewestSportModelCrc();
            // The no-record check blocks only the two sport screens. Every other screen still
            // opens and receives crc 0.
            if (crc == 0 && (screen == SportModelHistoryActivity.class || screen == SportModelHistoryNoStepsActivity.class)) {
                ToastUtils.show(R.string.command_nodata);
                return;
            }
            // Every screen gets the same three extras, whether it uses them or not. isGoogleMap is
            // false only when the language code is zh: a zh-CN locale gives false, and en-US gives
            // true.
            startActivity(new Intent(this, screen)
                    .putExtra("day", DateUtil.getToday())
                    .putExtra("crc", crc)
                    .putExtra("isGoogleMap", !Locale.getDefault().getLanguage().equals("zh")));
        });
        llEntries.addView(button);
    }

    /**
     * 单位开关：显示保存的单位，切换时保存，之后打开的页面按它显示
     */
    private void addUnitSwitch(int titleRes, String key, boolean isChecked) {
        Switch unitSwitch = new Switch(this);
        unitSwitch.setText(titleRes);
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it back.
        unitSwitch.setChecked(isChecked);
        unitSwitch.setOnCheckedChangeListener((buttonView, checked) -> SpUtil.saveBoolean(this, key, checked));
        llEntries.addView(unitSwitch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConnectState();
    }

    private void updateConnectState() {
        if (HBandApplication.isConnected()) {
            // Falls back to the word device when no name has been stored.
            tvConnectState.setText(getString(R.string.main_connected, SpUtil.getString(this, "ble_last_connect_name", "device")));
        } else {
            tvConnectState.setText(R.string.main_disconnected);
        }
    }
}
