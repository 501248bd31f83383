/*
 * Test settings screen. initData restores each checkbox from preferences and labels the classic
 * Bluetooth auto-connect button. Each switch handler saves its box back under its own key. Most
 * handlers also show an unsupported-function toast, but the KEY_READ_DATA_10_MINUTE switch saves
 * silently. The auto-connect handler also opens or closes the device's classic Bluetooth, and
 * onClick opens the low-power screen for one id.
 */
package com.evmero.hband.activity.connected.backdoor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.ble.readmanager.KDeviceBTHandler;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;

/**
 * 内测页面：各开关保存在SharedPreferences，打开时显示上次的状态；
 * 本应用没有的功能提示"暂不支持"。
 */
public class ShowBackActivity extends BaseActivity {
    /**
     * 连接后是否读取当天的五分钟数据（读取日数据时读这个开关）
     */
    public static final String KEY_READ_DATA_10_MINUTE = "back_read_data_10_minute";

    CheckBox mCheckBoxGps;
    CheckBox mCheckBoxReconnect;
    CheckBox mCheckBoxWrite;
    CheckBox mCheckBoxWeather;
    CheckBox mCheckBoxSch10;
    CheckBox cbLog;
    Button btnPictureCrop;
    Button btnStartMsgService;
    Button btnNoAccount;
    Button btnAutoConnectClassic;
    Button btnSwitchUrlPath;
    Button btnConnectTestOptimize;
    Button btn4SecondReConnect;
    Button btnWeatherSDKLocationType;
    RadioGroup rbSynDataType;
    View vJL;
    TextView tvConnectTestCount;

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_show_back, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.back_door));
        mCheckBoxGps.setChecked(SpUtil.getBoolean(this, "back_check_gps", false));
        mCheckBoxReconnect.setChecked(SpUtil.getBoolean(this, "back_check_reconnect", false));
        mCheckBoxWrite.setChecked(SpUtil.getBoolean(this, "back_check_write_change", false));
        mCheckBoxWeather.setChecked(SpUtil.getBoolean(this, "back_check_weather", false));
        // This is the only switch that defaults to true when nothing is saved; the others default
        // to false.
        mCheckBoxSch10.setChecked(SpUtil.getBoolean(this, KEY_READ_DATA_10_MINUTE, true));
        cbLog.setChecked(SpUtil.getBoolean(this, "back_not_delete_log", false));
        // Needed so the button label shows the stored state as soon as the screen opens.
        showAutoConnectClassic();
    }

    /**
     * 保存开关状态；开关对应的功能本应用没有时提示
     */
    private void saveUnsupportedCheck(String key, CheckBox checkBox) {
        // Saves before showing the toast, so the stored state follows the box even though the
        // feature is absent.
        SpUtil.saveBoolean(this, key, checkBox.isChecked());
        ToastUtils.show(R.string.unsupport_function);
    }

    void checkGps() {
        saveUnsupportedCheck("back_check_gps", mCheckBoxGps);
    }

    void checkReconnect() {
        saveUnsupportedCheck("back_check_reconnect", mCheckBoxReconnect);
    }

    void checkWriteChange() {
        saveUnsupportedCheck("back_check_write_change", mCheckBoxWrite);
    }

    void checkWeather() {
        saveUnsupportedCheck("back_check_weather", mCheckBoxWeather);
    }

    void notDeleteLog() {
        saveUnsupportedCheck("back_not_delete_log", cbLog);
    }

    void READ_DATA_10_MINUTE() {
        // Stores the box state without the unsupported toast that the other switches show.
        SpUtil.saveBoolean(this, KEY_READ_DATA_10_MINUTE, mCheckBoxSch10.isChecked());
    }

    void startMsgService() {
        ToastUtils.show(R.string.unsupport_function);
    }

    void switch2NoAccount() {
        ToastUtils.show(R.string.unsupport_function);
    }

    /**
     * 切换经典蓝牙是否由设备自动回连，并打开（自动回连）或关闭设备的经典蓝牙
     */
    void setAutoConnectClassicBT() {
        // Toggles from the stored value, not from the button. With nothing saved, the first tap
        // gives true, saves it and calls openBT(true); the next tap gives false and calls closeBT.
        boolean isAutoCon = !SpUtil.getBoolean(this, KDeviceBTHandler.KEY_IS_AUTO_CON, false);
        SpUtil.saveBoolean(this, KDeviceBTHandler.KEY_IS_AUTO_CON, isAutoCon);
        if (isAutoCon) {
            KDeviceBTHandler.getInstance().openBT(true);
        } else {
            KDeviceBTHandler.getInstance().closeBT();
        }
        // Must run after the save, because it rereads the preference to build the label.
        showAutoConnectClassic();
    }

    private void showAutoConnectClassic() {
        boolean isAutoCon = SpUtil.getBoolean(this, KDeviceBTHandler.KEY_IS_AUTO_CON, false);
        btnAutoConnectClassic.setText(getString(R.string.back_auto_connect_classic, isAutoCon ? "开" : "关"));
    }

    public void onClick(View v) {
        // Only low_power has a screen; every other id routed here just shows the unsupported
        // toast.
        if (v.getId() == R.id.low_power) {
            startActivity(new Intent(this, LowPowerSettingActivity.class));
        } else {
            ToastUtils.show(R.string.unsupport_function);
        }
    }
}
