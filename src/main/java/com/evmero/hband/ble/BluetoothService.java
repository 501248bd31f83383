/*
 * Connects over GATT to the watch address saved in preferences, turns on notifications, then
 * writes command frames to the write characteristic one at a time. Any code with a Context sends a
 * frame through sendCmd as a local broadcast. mCmdReceiver puts the frame in mCmdQueue, and each
 * onCharacteristicWrite callback releases the next one. Notifications go to dispatch, which uses
 * the first byte to pick a read handler or to rebroadcast the raw frame under a per-feature
 * action. The connected state is only reported after the password check passes; a disconnect
 * clears the queue and the write characteristic.
 */
package com.evmero.hband.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.ble.readmanager.KDeviceBTHandler;
import com.evmero.hband.ble.readmanager.WorldClockHandler;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;

import java.util.LinkedList;

/**
 * BLE连接服务：连接上次的手表，打开通知，一次写一帧；
 * 收到 bbc_batter_server 广播就把其中的 ble_cmd 写给设备，设备的回复按第一个字节分发。
 */
public class BluetoothService extends Service {
    private static final String TAG = "BluetoothService";
    /**
     * 当前（最近一次）连接的方式
     */
    public static ConnectDetails.ConnectType CONNECT_TYPE = ConnectDetails.ConnectType.CONNECT_TYPE_AUTO_FROM_START;

    /**
     * Stays null when connect returns early for lack of a saved address, which is why onDestroy
     * checks it before close.
     */
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * FIFO of frames not yet written, guarded by the service's monitor: the synchronized methods
     * plus the synchronized block in the disconnect callback.
     */
    private final LinkedList<byte[]> mCmdQueue = new LinkedList<>();
    /**
     * True from the hand-off to writeCharacteristic until onCharacteristicWrite, so a second frame
     * never starts while one is outstanding (Android GATT allows one operation at a time).
     */
    private boolean isWriting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before connecting, so commands broadcast while the link is still being set up
        // are queued rather than lost.
        LocalBroadcastManager.getInstance(this).registerReceiver(mCmdReceiver, new IntentFilter("bbc_batter_server"));
        connect(ConnectDetails.ConnectType.CONNECT_TYPE_AUTO_FROM_START);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through the local broadcasts.
        return null;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCmdReceiver);
        if (mGatt != null) {
            mGatt.close();
        }
        super.onDestroy();
    }

    /**
     * 连接上次连接的设备（ble_last_connect_address）
     */
    private void connect(ConnectDetails.ConnectType type) {
        // An empty result means no device was ever saved; the method then logs and returns without
        // touching mGatt or CONNECT_TYPE.
        String address = SpUtil.getString(this, "ble_last_connect_address", "");
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (TextUtils.isEmpty(address) || adapter == null) {
            Logger.t(TAG).e("没有可连接的设备");
            return;
        }
        CONNECT_TYPE = type;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Logger.t(TAG).i(type.getDes() + " -> " + address);
        // autoConnect false makes this a direct connection attempt; every later event arrives at
        // mGattCallback.
        mGatt = device.connectGatt(this, false, mGattCallback);
    }

    /**
     * 发送指令：交给 bbc_batter_server 广播，由服务写给设备（同 KDeviceBTHandler 的发送方式）
     *
     * @param option 日志里的操作名
     */
    public static void sendCmd(Context context, String option, byte[] cmd) {
        // If the service is not running, no receiver is registered for the action and the
        // broadcast reaches nobody.
        Logger.t(TAG).e(option + " - " + ConvertHelper.byte2HexForShow(cmd));
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        // The key spelling must match the one read in mCmdReceiver.
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 加入发送队列，按顺序一次写一帧
     */
    synchronized void writeCmd(String option, byte[] cmd) {
        Logger.t(TAG).i("【" + option + "】" + ConvertHelper.byte2HexForShow(cmd));
        mCmdQueue.add(cmd);
        writeNext();
    }

    private synchronized void writeNext() {
        // A write in flight will call writeNext itself when it completes. Before discovery or
        // after a disconnect, frames wait until a later writeCmd or completion calls writeNext.
        if (isWriting || mCmdQueue.isEmpty() || mWriteCharacteristic == null) {
            return;
        }
        isWriting = true;
        // poll removes the frame before the result is known, and the write status is never
        // checked, so the next frame follows whatever the outcome.
        mWriteCharacteristic.setValue(mCmdQueue.poll());
        mGatt.writeCharacteristic(mWriteCharacteristic);
    }

    /**
     * Called from onCharacteristicWrite; clearing the flag and calling writeNext keeps the queue
     * draining one frame per completed write.
     */
    private synchronized void onWriteDone() {
        isWriting = false;
        writeNext();
    }

    private final BroadcastReceiver mCmdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            byte[] cmd = intent.getByteArrayExtra("ble_cmd");
            // Broadcasts without a byte array are ignored.
            if (cmd != null) {
                writeCmd(intent.getStringExtra("ble_optinon"), cmd);
            }
        }
    };

    /**
     * 按回复的第一个字节分发
     */
    private void dispatch(byte[] value) {
        Logger.t(TAG).i("收到 " + ConvertHelper.byte2HexForShow(value));
        if (value == null || value.length == 0) {
            return;
        }
        // Heads that match no case are logged above and then dropped.
        switch (value[0]) {
            case BleProfile.HEAD_CHECK_PWD:
                // A GATT link counts as connected only when this check returns true; until then no
                // success broadcast is sent and no feature reads start.
                if (BleReadManager.handlerCheckPwd(value)) {
                    setConnectState(true);
                    BleReadManager.startReadFunction(this);
                    // 经典蓝牙状态先读好，经典蓝牙页面打开时按保存的状态显示
                    KDeviceBTHandler.getInstance().readBTInfo();
                }
                break;
            case BleProfile.HEAD_FUNCTION:
                BleReadManager.handlerFunction(this, value);
                break;
            case BleProfile.HEAD_DAY_DATA:
                BleReadManager.handlerDayData(this, value);
                break;
            case BleProfile.HEAD_SPORT_MODEL:
                BleReadManager.handlerSportModel(value);
                break;
            case BleProfile.HEAD_K_BT:
                KDeviceBTHandler.getInstance().handler(value);
                break;
            case BleProfile.HEAD_WORLD_CLOCK:
                WorldClockHandler.Companion.getInstance().handler(value);
                break;
            // These four heads are not parsed here; the whole frame is rebroadcast in ble_cmd
            // under a feature-specific action for the screens to decode.
            case BleProfile.HEAD_BLOOD_COMPOSITION:
                sendReply("blood_composition_operate", value);
                break;
            case BleProfile.HEAD_SCREEN_STYLE:
                sendReply("read_screen_style_oprate", value);
                break;
            case BleProfile.HEAD_LOW_POWER:
                sendReply("battery_lowpower", value);
                break;
            case BleProfile.HEAD_BLOOD_GLUCOSE:
                sendReply("blood_glucose_detect_operate", value);
                break;
        }
    }

    /**
     * 回复交给界面的广播，数据放在 ble_cmd
     */
    private void sendReply(String action, byte[] value) {
        Intent intent = new Intent(action);
        intent.putExtra("ble_cmd", value);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 保存连接状态并通知界面
     */
    private void setConnectState(boolean isConnected) {
        // The preference is written before the broadcast so that receivers reading it see the new
        // value.
        SpUtil.saveBoolean(this, "ble_is_connect_device_success", isConnected);
        String action = isConnected ? "bbc_connecting_device_success" : "bbc_disconnected_device_success";
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.t(TAG).i("onConnectionStateChange status = " + status + " newState = " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Reaching the connected state only starts discovery; success is reported later,
                // after the password reply.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Cleared under the same lock as writeNext, so a concurrent writeCmd cannot start
                // a write on the dropped characteristic or leave isWriting stuck true.
                synchronized (BluetoothService.this) {
                    mWriteCharacteristic = null;
                    mCmdQueue.clear();
                    isWriting = false;
                }
                BleReadManager.reset();
                setConnectState(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // If the watch service is missing, mWriteCharacteristic stays null and queued commands
            // are never written.
            BluetoothGattService service = gatt.getService(BleProfile.SERVICE_UUID);
            if (service == null) {
                Logger.t(TAG).e("没有找到手表的服务");
                return;
            }
            BluetoothGattCharacteristic notify = service.getCharacteristic(BleProfile.NOTIFY_UUID);
            // Android needs both the local enable and the CCCD descriptor write below before
            // notifications arrive.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(BleProfile.CLIENT_CHARACTERISTIC_CONFIG);
            // Set before the descriptor write, so the password frame sent from onDescriptorWrite
            // can be written at once.
            mWriteCharacteristic = service.getCharacteristic(BleProfile.WRITE_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        // Runs whatever the status is, so the password check starts even if enabling notifications
        // failed.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // 通知已打开，开始密码校验
            BleReadManager.startCheckPwd(BluetoothService.this);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onWriteDone();
        }

        // This overload receives the value directly instead of reading it from the characteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            dispatch(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Android 12 及以下只回调这个
            dispatch(characteristic.getValue());
        }
    };
}
