/*
 * Drives a screen that shows whether the band's classic Bluetooth link is up and lets the user
 * start it. The screen state comes from two saved flags read in resetBTStatus and from
 * currentState, which is the one value that the tap handler, resetBTStatus and both listeners read
 * and write. A tap moves to OPENING and asks KDeviceBTHandler to open Bluetooth. Local broadcasts
 * from KDeviceBTHandler and ClassicBTManager callbacks for the last-connected address then refresh
 * the button or show the panel that sends the user to system settings. Both listeners are
 * registered in initData and removed in onDestroy.
 */
package com.evmero.hband.activity.binderbluetooth3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.ble.readmanager.KDeviceBTHandler;
import com.evmero.hband.j_l.classic.BluetoothEventCallback;
import com.evmero.hband.j_l.classic.BluetoothUtil;
import com.evmero.hband.j_l.classic.ClassicBTManager;
import com.evmero.hband.util.SpUtil;

/**
 * 经典蓝牙控制页面
 */
public class ClassicBTControlActivity extends BaseActivity {
    private static final String TAG = ClassicBTControlActivity.class.getSimpleName() + "【经典蓝牙】";

    @BindView(R.id.tvBTStatus)
    TextView tvBTStatus;
    @BindView(R.id.btnBTOpt)
    Button btnBTOpt;
    @BindView(R.id.tv2Setting)
    TextView tv2Setting;
    @BindView(R.id.btn2Setting)
    Button btn2Setting;
    @BindView(R.id.clLoading)
    View vLoading;
    @BindView(R.id.cl2SettingBT)
    View cl2SettingBT;

    enum BTState{OPENED, CLOSED, OPENING, CONNECTED} // 【主动】开启、关闭蓝牙、开启中、已连接
    /**
     * Null until the first resetBTStatus call; the checks only compare it with OPENING, so null
     * counts as not opening.
     */
    BTState currentState;

    public static final int MSG_CONNECT_BT_TIMEOUT = 0x101;
    public static final int MSG_CONNECT_BT = 0x111;
    /**
     * Bound to the main looper, so a message sent from a Bluetooth callback changes views on the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only this code is handled; any other message does nothing beyond the super call.
            if (msg.what == MSG_CONNECT_BT_TIMEOUT) { // 连接超时，要求去设置里连接
                cl2SettingBT.setVisibility(View.VISIBLE);
                vLoading.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public View initVew() {
        return LayoutInflater.from(this).inflate(R.layout.activity_classic_bt_control, null);
    }

    /**
     * Address that bond and connect callbacks are filtered against; it is loaded from saved
     * preferences in initData.
     */
    String connectBLEAddress = "";
    @Override
    public void initData() {
        initHeadView(getResources().getString(R.string.ai_bt_call));

        // Runs while currentState is still null, so it settles on CONNECTED, OPENED or CLOSED from
        // the saved flags alone.
        resetBTStatus();
        KDeviceBTHandler.getInstance().readBTInfo();

        // Hidden on entry; only the timeout message or a disconnect or timeout broadcast shows it
        // again.
        cl2SettingBT.setVisibility(View.INVISIBLE);
        String deviceName = SpUtil.getString(this, "ble_last_connect_name", "device");
        connectBLEAddress = SpUtil.getString(this, "ble_last_connect_address", "");
        tv2Setting.setText(getResources().getString(R.string.ai_bt_tip_goto_system, deviceName));

        // Registered after connectBLEAddress is loaded, so the first callbacks already filter
        // against the right address.
        initClassicBTManager();

        registerBTStatusReceiver();
    }

    private void initClassicBTManager () {
        // 经典蓝牙状态监听
        ClassicBTManager.getInstance().registerBluetoothCallback(callback);
    }

    /**
     * The saved connected flag wins over the phone-on flag. For example, with on=true,
     * connected=false and currentState OPENING, the state stays OPENING with the button disabled.
     * If currentState is CLOSED instead, it becomes OPENED and the button is enabled.
     */
    private void resetBTStatus() {
        boolean isOpenOnPhone = SpUtil.getBoolean(this, "_K_BT_ON_OFF_STATE", false);
        boolean isDeviceBTConnected = SpUtil.getBoolean(this, "_K_IS_BT_CONNECTED", false);
        if (isDeviceBTConnected) {
            currentState = BTState.CONNECTED;
            btnBTOpt.setText(R.string.ai_bt_connected);
            btnBTOpt.setBackgroundResource(R.drawable.login_buttons);
            btnBTOpt.setTextColor(getResources().getColor(R.color.white));
            tvBTStatus.setText(R.string.ai_bt_tip_connected);
            cl2SettingBT.setVisibility(View.INVISIBLE);
            return;
        }

        // Hollow style is shared by every state other than CONNECTED.
        btnBTOpt.setBackgroundResource(R.drawable.btn_hollow);
        btnBTOpt.setTextColor(getResources().getColor(R.color.btn_pr));
        // OPENING is set only by the button tap. It is kept until a connect, disconnect or timeout
        // ends it, so a status refresh does not drop back mid-attempt.
        if (isOpenOnPhone) {
            boolean isOpening = currentState == BTState.OPENING;
            currentState = isOpening ? BTState.OPENING : BTState.OPENED;
            btnBTOpt.setText(isOpening ? R.string.ai_bt_enabling : R.string.ai_bt_enable);
            tvBTStatus.setText(R.string.ai_bt_tip_timeout);
            btnBTOpt.setEnabled(!isOpening);
        } else {
            if (currentState == BTState.OPENING) {
                // 开启蓝牙中
                btnBTOpt.setText(R.string.ai_bt_enabling);
                tvBTStatus.setText(R.string.ai_bt_tip_close);
                btnBTOpt.setEnabled(false);
            } else {
                currentState = BTState.CLOSED;
                btnBTOpt.setText(R.string.ai_bt_enable);
                tvBTStatus.setText(R.string.ai_bt_tip_close);
                btnBTOpt.setEnabled(true);
            }
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btnBTOpt, R.id.btn2Setting})
    public void onBTOptBtnClick(View v) {
        if (v.getId() == R.id.btnBTOpt) {
            Logger.t(TAG).e("| ST = " + KDeviceBTHandler.getInstance().currentBTStatus + " currentState = " + currentState);
            // Ignores taps while the handler already reports CONNECTED or an attempt is running,
            // so openBT is not called twice.
            if (KDeviceBTHandler.getInstance().currentBTStatus != KDeviceBTHandler.BTStatus.CONNECTED &&
                    currentState != BTState.OPENING) {
                // Set before resetBTStatus so that the refresh keeps OPENING, shows the enabling
                // text and disables the button.
                currentState = BTState.OPENING;
                resetBTStatus();

                KDeviceBTHandler.getInstance().openBT(false);
                // The loading view stays up until a connected, disconnected or timeout broadcast,
                // or the timeout message, hides it.
                vLoading.setVisibility(View.VISIBLE);
            }
        }

        if (v.getId() == R.id.btn2Setting) {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ClassicBTManager.getInstance().unregisterBluetoothCallback(callback);
        unregisterBTStatusReceiver();
    }

    /**
     * -1 matches no BOND_ or STATE_ constant, so it means no event has been seen yet for this
     * address.
     */
    private int deviceBTBoundStatus = -1;
    private int deviceBTConnectStatus = -1;

    private BluetoothEventCallback callback = new BluetoothEventCallback() {
        @Override
        public void onAdapterStatus(boolean enabled, boolean discovering) {
            super.onAdapterStatus(enabled, discovering);

        }

        @Override
        public void onBondStatus(BluetoothDevice dev, int status) {
            super.onBondStatus(dev, status);
            Logger.t(TAG).e("-onBondStatus- dev = " + BluetoothUtil.printBtDeviceInfo(dev) + " status = " + BluetoothUtil.printBondStatus2Str(status));
            // Only events for the last-connected address are recorded; other devices are just
            // logged.
            if (dev.getAddress().equals(connectBLEAddress)) {
                deviceBTBoundStatus = status;
            }
        }

        @Override
        public void onBtDeviceConnectStatus(BluetoothDevice dev, int status) {
            super.onBtDeviceConnectStatus(dev, status);
            Logger.t(TAG).e("-onBtDeviceConnectStatus- dev = " + BluetoothUtil.printBtDeviceInfo(dev) + " status = " + BluetoothUtil.printConnectStatus2Str(status));
            if (dev.getAddress().equals(connectBLEAddress)) {
                deviceBTConnectStatus = status;
                // 未绑定，连接断开
                if (deviceBTBoundStatus == BluetoothDevice.BOND_NONE &&
                        deviceBTConnectStatus == BluetoothProfile.STATE_DISCONNECTED) {
                    // Clears anything pending so only one timeout message is queued, and the
                    // settings panel is shown once.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(MSG_CONNECT_BT_TIMEOUT);
                }
            }
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            Logger.t(TAG).e("-onConnection- dev = " + BluetoothUtil.printBtDeviceInfo(device) + " status = " + BluetoothUtil.printConnectStatus2Str(status));
        }

        @Override
        public void onA2dpStatus(BluetoothDevice dev, int status) {
            super.onA2dpStatus(dev, status);
            Logger.t(TAG).e("-onA2dpStatus- dev = " + BluetoothUtil.printBtDeviceInfo(dev) + " status = " + BluetoothUtil.printConnectStatus2Str(status));
        }
    };

    private void registerBTStatusReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(KDeviceBTHandler.ACTION_BT_BROADCASTING);
        filter.addAction(KDeviceBTHandler.ACTION_BT_CONNECTING);
        filter.addAction(KDeviceBTHandler.ACTION_BT_CONNECTED);
        filter.addAction(KDeviceBTHandler.ACTION_BT_DISCONNECTED); // 断开连接
        filter.addAction(KDeviceBTHandler.ACTION_BT_CONNECT_TIME_OUT); // 连接超时
        LocalBroadcastManager.getInstance(HBandApplication.instance).registerReceiver(btStatusReceiver, filter);
    }

    public void unregisterBTStatusReceiver() {
        LocalBroadcastManager.getInstance(HBandApplication.instance).unregisterReceiver(btStatusReceiver);
    }

    private final BroadcastReceiver btStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Dropped early because a switch on a null String throws NullPointerException.
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case KDeviceBTHandler.ACTION_BT_DISCONNECTED:
                // Setting CLOSED also ends an OPENING attempt, so the next tap can retry.
                case KDeviceBTHandler.ACTION_BT_CONNECT_TIME_OUT: // 断开和超时都置为超时状态
                    currentState = BTState.CLOSED;
                    cl2SettingBT.setVisibility(View.VISIBLE);
                    vLoading.setVisibility(View.INVISIBLE);

                    btnBTOpt.setText(R.string.ai_bt_disconnected);
                    btnBTOpt.setEnabled(true);

                    btnBTOpt.setBackgroundResource(R.drawable.btn_hollow);
                    btnBTOpt.setTextColor(getResources().getColor(R.color.btn_pr));
                    tvBTStatus.setText(R.string.ai_bt_tip_close); // 断开后就认为是手机蓝牙关闭了
                    break;

                case KDeviceBTHandler.ACTION_BT_CONNECTED:
                    // The result depends on the saved connected flag; if it is still false, an
                    // OPENING state is kept.
                    resetBTStatus();

                    // 有经典蓝牙连接后直接关闭检测
                    vLoading.setVisibility(View.INVISIBLE);
                    break;

                case KDeviceBTHandler.ACTION_BT_BROADCASTING:
                // Refreshes only the button and text; the loading view is left as it is.
                case KDeviceBTHandler.ACTION_BT_CONNECTING:
                    resetBTStatus();
                    break;
            }
        }
    };
}
