/*
 * Tracks the classic Bluetooth (BT) state that a band reports over its BLE command channel, and
 * drives the phone-side BT connection from those reports. Read, open and close requests are built
 * as byte arrays and sent out as a local broadcast. Replies and device reports come back through
 * handler(byte[]), which decodes a fixed-layout packet into the shared fields currentBTStatus,
 * isBTOpen and isAutoCon, saves them to preferences, posts listener callbacks to the UI thread and
 * broadcasts state actions. When the device is broadcasting without auto-reconnect, connectBT
 * starts a connection guarded by a 15 second timeout on a main-looper Handler. A single instance
 * is reached through getInstance().
 */
package com.evmero.hband.ble.readmanager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.ble.BleReadManager;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.ble.ConnectDetails;
import com.evmero.hband.j_l.classic.BluetoothUtil;
import com.evmero.hband.j_l.dial.WatchManager;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.log.HBLogger;

/**
 * <pre>
 *     desc   : 【经典蓝牙】-拥有经典蓝牙功能手环处理类
 * </pre>
 */
public class KDeviceBTHandler {
    private static final String TAG = "KDeviceBTHandler" + "【经典蓝牙】";

    /**
     * 经典蓝牙连接断开
     */
    public static final String ACTION_BT_DISCONNECTED = "_ACTION_BT_DISCONNECTED";
    /**
     * 经典蓝牙连接成功
     */
    public static final String ACTION_BT_CONNECTED = "_ACTION_BT_CONNECTED";
    /**
     * 经典蓝牙连接中
     */
    public static final String ACTION_BT_CONNECTING = "_ACTION_BT_CONNECTING";
    /**
     * 经典蓝牙连接超时
     */
    public static final String ACTION_BT_CONNECT_TIME_OUT = "_ACTION_BT_CONNECT_TIME_OUT";
    /**
     * 经典蓝牙广播中
     */
    public static final String ACTION_BT_BROADCASTING = "_ACTION_BT_BROADCASTING";
    /**
     * key：经典蓝牙自动连接
     */
    public static final String KEY_IS_AUTO_CON = "IS_AUTO_CON";
    /**
     * 设备是否主动推送过
     */
    public static boolean hasReceiveBTReportAction = false;

    /**
     * 配对类型，由设备上报
     */
    public static int PAIR_TYPE = 0x00;

    /**
     * 经典蓝牙-关闭
     */
    public static final byte BT_SWITCH_CLOSE = 0x00;
    /**
     * 经典蓝牙-打开，设备自动回连
     */
    public static final byte BT_SWITCH_OPEN_AUTO_CON = 0x01;

    /**
     * 经典蓝牙-打开，设备不自动回连
     */
    public static final byte BT_SWITCH_OPEN_NOT_AUTO_CON = 0x02;

    /**
     * 多媒体音量状态-关闭
     */
    public static final byte AUDIO_SWITCH_CLOSE = 0x00;
    /**
     * 多媒体音量状态-打开
     */
    public static final byte AUDIO_SWITCH_OPEN = 0x01;

    /**
     * 配对信息-无
     */
    public static final byte PAIR_INFO_NONE = 0x00;
    /**
     * 配对信息-有
     */
    public static final byte PAIR_INFO_HAVE = 0x01;

    /**
     * 配对信息-清除
     */
    public static final byte PAIR_INFO_CLEAR = 0x02;
    /**
     * 请求类型-不支持状态
     */
    public static final byte OPT_NOT_SUPPORT = 0x00;
    /**
     * 请求类型-设置
     */
    public static final byte OPT_SETTING = 0x01;
    /**
     * 请求类型-读取
     */
    public static final byte OPT_READ = 0x02;
    /**
     * 请求类型-设备主动上报
     */
    public static final byte OPT_REPORT = 0x03;

    /**
     * 当前经典蓝牙状态
     */
    public BTStatus currentBTStatus;
    /**
     * 经典蓝牙开关是否打开
     */
    public boolean isBTOpen;
    /**
     * 经典蓝牙是否开启自动重连
     */
    public boolean isAutoCon;

    /**
     * Message codes handled by mHandler below; both are also sent through delayed runnables, so
     * removeCallbacksAndMessages(null) is needed to cancel them.
     */
    public static final int MSG_CONNECT_BT = 17;//连接经典蓝牙
    public static final int MSG_CONNECT_BT_TIMEOUT = 18;//连接经典蓝牙超时
    public static final int RECONNECT_TIMES = 2;//连接经典蓝牙超时后重连次数

    /**
     * Only one listener is held: setListener replaces any earlier one, and every callback is
     * posted to the UI thread and re-checks this field there.
     */
    private OnKDeviceBTInfoListener listener;//回调监听


    /**
     * 设备经典蓝牙信息
     */
    public enum BTStatus {
        /**
         * 经典蓝牙状态：未连接
         */
        DISCONNECTED(0x00),

        /**
         * 经典蓝牙状态：已连接
         */
        CONNECTED(0x01),
        /**
         * 经典蓝牙状态：广播中
         */
        BROADCASTING(0x02);

        /**
         * Wire code for the status, compared against byte 3 of a device packet.
         */
        final int value;

        BTStatus(int value) {
            this.value = value;
        }

        /**
         * Linear scan of the three constants; any unmatched code falls back to DISCONNECTED, e.g.
         * 0x05, or 0xFF which arrives as -1 from the signed byte.
         */
        public static BTStatus getBTStatusByValue(int value) {
            BTStatus[] arr = values();
            for (BTStatus optionEnum : arr) {
                if (optionEnum.value == value) {
                    return optionEnum;
                }
            }
            return DISCONNECTED;
        }
    }

    /**
     * 是否经典蓝牙断连的标识
     *
     * @return true表示断连
     */
    public static boolean isBTDisconnected() {
        // currentBTStatus stays null until the first packet of 20 or more bytes is decoded, so
        // before that this check and the two below all return false.
        return getInstance().currentBTStatus == BTStatus.DISCONNECTED;
    }

    /**
     * 是否经典蓝牙连接的标识
     *
     * @return true表示已连接
     */
    public static boolean isBTConnected() {
        return getInstance().currentBTStatus == BTStatus.CONNECTED;
    }

    /**
     * 是否经典蓝牙广播中的标识
     *
     * @return true表示广播中
     */
    public static boolean isBTBroadcasting() {
        return getInstance().currentBTStatus == BTStatus.BROADCASTING;
    }

    /**
     * 是否经典蓝牙开关已打开的标识
     *
     * @return true表示已打开
     */
    public static boolean isBTOpen() {
        // Holds whatever the last decoded packet said; it starts false and is not restored from
        // preferences.
        return getInstance().isBTOpen;
    }

    /**
     * Private so the only instance is the one created by ClassHolder.
     */
    private KDeviceBTHandler() {
    }

    public static KDeviceBTHandler getInstance() {
        return ClassHolder.INSTANCE;
    }

    /**
     * 读取经典蓝牙信息
     */
    public void readBTInfo() {
        //读取
        sendBTOptCmd2Device("【经典蓝牙】读取状态", BleProfile.CMD_READ_K_BT_INFO);
    }

    /**
     * 打开经典蓝牙
     *
     * @param isAutoCon 设备是否自动回连
     */
    public void openBT(boolean isAutoCon) {
        //正在读取数据或检测中时，延迟1秒后重试
        if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable()) {
            // While ten-minute data is being read or detection is running, retries every second
            // with no limit on the number of tries; the retry runs on mHandler, so a connected or
            // disconnected report that clears its queue also drops a pending retry.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openBT(isAutoCon);
                }
            }, 1000);
        } else {
            Logger.t(TAG).d("******发送打开BT开关蓝牙命令，设置设备是否回连 = " + isAutoCon);
            // The media audio switch is taken from the value last saved by updateBTInfo, so
            // opening BT leaves the device's audio setting as last known; the pairing-clear flag
            // is always false here.
            sendBTOptCmd2Device("【经典蓝牙】BT-OPEN", getSettingCmd(true, isAutoCon, SpUtil.getBoolean(HBandApplication.instance, "_K_AUDIO_STATUS", false), false));
        }
    }

    /**
     * 关闭经典蓝牙
     */
    public void closeBT() {
        // Close sends switch 0x00 with auto-reconnect forced off, again reusing the saved audio
        // state.
        sendBTOptCmd2Device("【经典蓝牙】BT-CLOSE", getSettingCmd(false, false, SpUtil.getBoolean(HBandApplication.instance, "_K_AUDIO_STATUS", false), false));
    }

    /**
     * 发送经典蓝牙指令
     *
     * @param option 操作
     * @param cmd    指令
     */
    private void sendBTOptCmd2Device(String option, byte[] cmd) {
        // The command is not written to the device here; it is broadcast with action
        // "bbc_batter_server" and extras "ble_cmd" and "ble_optinon" for whatever receiver is
        // registered for that action.
        Logger.t(TAG).e(option + " - " + ConvertHelper.byte2HexForShow(cmd));
        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", option);
        LocalBroadcastManager.getInstance(HBandApplication.mContext).sendBroadcast(intent);
    }

    /**
     * 经典蓝牙监听-设置监听
     *
     * @param listener 监听
     */
    public void setListener(OnKDeviceBTInfoListener listener) {
        // Replaces the current listener; callbacks already posted to the UI thread will call the
        // new one, because they read this field when they run.
        this.listener = listener;
    }

    /**
     * 移除经典蓝牙监听
     */
    public void removeListener() {
        // After this, any callback still queued on the UI thread finds null and does nothing.
        this.listener = null;
    }

    /**
     * 保存经典蓝牙状态
     */
    private void updateBTInfo(BTStatus btStatus, boolean isBTOpen, boolean isAudioOpen) {
        // Only CONNECTED is saved as connected; BROADCASTING and DISCONNECTED are both stored as
        // false.
        SpUtil.saveBoolean(HBandApplication.instance, "_K_AUDIO_STATUS", isAudioOpen);
        SpUtil.saveBoolean(HBandApplication.instance, "_K_BT_ON_OFF_STATE", isBTOpen);
        SpUtil.saveBoolean(HBandApplication.instance, "_K_IS_BT_CONNECTED", btStatus == KDeviceBTHandler.BTStatus.CONNECTED);
    }

    /**
     * 设置/读取回调
     *
     * @param value "bd"开头
     */
    public void handler(byte[] value) {
        // Reply layout: byte 1 operation, 2 result, 3 BT status, 4 BT switch, 5 audio switch, 6
        // pairing info, 7 pair type; byte 0 is not checked here.
        Logger.t(TAG).e("收到BT信息 【设置/读取】  data = " + ConvertHelper.byte2HexForShow(value));
        // Packets shorter than 20 bytes are dropped with no callback and no state change.
        if (value.length >= 20) {
            int opt = value[1];//设备返回操作，设置/读取/设备主动上报
            int result = value[2];//操作结果 成功/失败

            int status = value[3];//BT 状态

            int btSwitch = value[4];//经典BT开关
            int audioSwitch = value[5];//多媒体开关

            int isPairInfo = value[6];//是否有配对信息
            PAIR_TYPE = value[7];//配对类型
            //BT 开关是否打开，0x01和0x02都代表打开
            isBTOpen = btSwitch == KDeviceBTHandler.BT_SWITCH_OPEN_AUTO_CON || btSwitch == KDeviceBTHandler.BT_SWITCH_OPEN_NOT_AUTO_CON;
            isAutoCon = btSwitch == KDeviceBTHandler.BT_SWITCH_OPEN_AUTO_CON;
            boolean isAudioOpen = audioSwitch == KDeviceBTHandler.AUDIO_SWITCH_OPEN;
            boolean hasPairInfo = isPairInfo == KDeviceBTHandler.PAIR_INFO_HAVE;
            // The shared fields are updated before the operation is examined, so a failed or
            // not-supported reply still overwrites the current status, switch and auto-reconnect
            // values.
            currentBTStatus = BTStatus.getBTStatusByValue(status);
            // An operation byte outside 0x00 to 0x03 matches no case and causes no callback or
            // action.
            switch (opt) {
                case KDeviceBTHandler.OPT_REPORT://设备主动上报 *************************************
                    hasReceiveBTReportAction = true;
                    Logger.t(TAG).d("KDevice 蓝牙3.0 opt:设备主动上报");
                    // A report whose result is not 1 changes the fields above but is not saved,
                    // announced or acted on.
                    if (result == 1) {
                        Logger.t(TAG).d("KDevice 蓝牙3.0 opt:设备主动上报-> " +
                                "\nBT状态 = " + currentBTStatus + " , BT开关是否打开 = " + isBTOpen + " , isAutoCon = " + isAutoCon
                                + " , 多媒体音频是否打开 = " + isAudioOpen + " , 是否有配对信息 = " + hasPairInfo);
                        updateBTInfo(currentBTStatus, isBTOpen, isAudioOpen);
                        if (listener != null) {
                            // Only these two locals are fixed now. currentBTStatus, isBTOpen and
                            // isAutoCon are fields, read when the runnable runs on the UI thread,
                            // so a later packet handled before then changes what the listener
                            // sees. The listener is read then too: one removed meanwhile is not
                            // called.
                            boolean finalIsAudioOpen = isAudioOpen;
                            boolean finalHasPairInfo = hasPairInfo;
                            HBandApplication.instance.uiHandler.post(() -> {
                                if (listener != null) listener.onKDeviceBTInfoReport(currentBTStatus, isBTOpen, isAutoCon, finalIsAudioOpen, finalHasPairInfo);
                            });
                        }
                        // A final state ends any connection attempt: clearing the queue drops the
                        // pending timeout, any 300 ms address retry and any delayed openBT retry.
                        if (currentBTStatus == BTStatus.CONNECTED) {//经典蓝牙已连接
                            isBTConnecting = false;
                            mHandler.removeCallbacksAndMessages(null);
                            LocalBroadcastManager.getInstance(HBandApplication.instance).sendBroadcast(new Intent(ACTION_BT_CONNECTED));
                        } else if (currentBTStatus == BTStatus.DISCONNECTED) {//经典蓝牙断开连接
                            isBTConnecting = false;
                            mHandler.removeCallbacksAndMessages(null);
                            LocalBroadcastManager.getInstance(HBandApplication.instance).sendBroadcast(new Intent(ACTION_BT_DISCONNECTED));
                        } else if (currentBTStatus == BTStatus.BROADCASTING) {//经典蓝牙广播中
                            // With auto-reconnect on, the outcome depends on how BLE was connected
                            // and whether the password check has passed; only the manual-connect
                            // path without a passed check sends a new setting.
                            if (isAutoCon) {//设备自动回连
                                String breakState = BluetoothService.CONNECT_TYPE.getDes();
                                boolean isPasswordCallback = BleReadManager.getCheckPwdPassFlag();//A1指令回调
                                boolean isBleManualConnect = BluetoothService.CONNECT_TYPE == ConnectDetails.ConnectType.CONNECT_TYPE_HANDLE_FROM_BROADCAST;//BLE手动连接
                                Logger.t(TAG).d("【REP-BROADCASTING】-设备自动回连- A1指令是否返回=" + isPasswordCallback + " BLE是否手动连接 = " + isBleManualConnect);
                                if (isBleManualConnect) {//手动连接
                                    if (isPasswordCallback) {
                                        HBLogger.bleConnectLog(breakState + "-收到BT上报：（BLE手动连接）状态广播中且设备自动回连但密码已返回。=> 不处理 结束");
                                        Logger.t(TAG).d("【REP-BROADCASTING】- 收到BT上报：（BLE手动连接）状态广播中且设备自动回连但密码已返回，不处理等待openBT(false)设置成功上报 再APP主动连接设备");
                                        // Only announces connecting; the connection itself starts
                                        // when a later setting reply shows broadcasting without
                                        // auto-reconnect.
                                        sendAction(KDeviceBTHandler.ACTION_BT_CONNECTING);//等待设备上报
                                    } else {
                                        HBLogger.bleConnectLog(breakState + "手动连接且A1指令未返回-收到BT上报：状态广播中且设备自动回连。=> 发送 只广播不回连命令给设备，等待设备重新返回BT状态");
                                        Logger.t(TAG).d("【REP-BROADCASTING】- " + "BLE手动连接且设备自动回连->发送不回连命令-->等待设备重新返回BT状态  isPasswordCallback = " + isPasswordCallback);
                                        // Turns auto-reconnect off; the setting reply then shows
                                        // broadcasting with isAutoCon false, which leads to
                                        // connectBT in the setting case below.
                                        openBT(false);//等待下一次BT状态再连接
                                    }
                                } else {
                                    HBLogger.bleConnectLog(breakState + "-收到BT上报：状态广播中且设备自动回连。=> 结束");
                                    Logger.t(TAG).d("【REP-BROADCASTING】- 设备自动回连，BLE非手动连接，一般来说都会连接不成功，发送断开Action通知UI");
                                    // For a BLE connection that is not manual, a broadcasting
                                    // device with auto-reconnect is reported to the UI as
                                    // disconnected and no connection is started.
                                    sendAction(KDeviceBTHandler.ACTION_BT_DISCONNECTED);
                                }
                            } else {//设备不自动回连，APP发起连接
                                Logger.t(TAG).d("【REP-BROADCASTING】- 设备不回连 - App发起连接->connectBT");
                                // The device will not reconnect by itself, so the app starts the
                                // connection at once.
                                connectBT("收到设备上报 设备不回连 App发起连接->connectBT");
                            }
                        }

                    }
                    break;
                case KDeviceBTHandler.OPT_SETTING://设置*****************************************
                    if (result == 1) {
                        Logger.t(TAG).d("KDevice 蓝牙3.0 opt:设置信息-> " +
                                "成功 " +
                                "\nBT状态 = " + currentBTStatus + " , BT开关是否打开 = " + isBTOpen + " , isAutoCon = " + isAutoCon
                                + " , 多媒体音频是否打开 = " + isAudioOpen + " , 是否有配对信息 = " + hasPairInfo);
                        updateBTInfo(currentBTStatus, isBTOpen, isAudioOpen);
                        if (listener != null) {
                            boolean finalIsAudioOpen1 = isAudioOpen;
                            boolean finalHasPairInfo1 = hasPairInfo;
                            HBandApplication.instance.uiHandler.post(() -> {
                                if (listener != null) listener.onKDeviceBTInfoSettingSuccess(currentBTStatus, isBTOpen, isAutoCon, finalIsAudioOpen1, finalHasPairInfo1);
                            });
                        }
                        //设置蓝牙开关成功
                        //设备广播中、没有自动重连，马上请求连接
                        if (currentBTStatus == BTStatus.BROADCASTING && !isAutoCon) {
                            Logger.t(TAG).e("设置打开BT开关，设备不自动回连 =》 开始连接");
                            connectBT("设置打开BT开关，设备不自动回连 =》 开始连接");
                        }
                    } else if (result == 0) {
                        Logger.t(TAG).d("KDevice 蓝牙3.0 opt:设置信息-> 失败");
                        if (listener != null) {
                            HBandApplication.instance.uiHandler.post(() -> {
                                if (listener != null) listener.onKDeviceBTInfoSettingFailed();
                            });
                        }
                    }
                    break;
                // A read reply only updates state and notifies the listener; unlike a setting
                // reply, it never starts a connection.
                case KDeviceBTHandler.OPT_READ://读取**********************************************
                    Logger.t(TAG).d("KDevice 蓝牙3.0 opt:读取信息");
                    if (result == 1) {
                        Logger.t(TAG).d("KDevice 蓝牙3.0 opt:读取信息-> " +
                                "成功 " +
                                "\nBT状态 = " + currentBTStatus + " , BT开关是否打开 = " + isBTOpen + " , isAutoCon = " + isAutoCon
                                + " , 多媒体音频是否打开 = " + isAudioOpen + " , 是否有配对信息 = " + hasPairInfo);
                        updateBTInfo(currentBTStatus, isBTOpen, isAudioOpen);
                        if (listener != null) {
                            boolean finalIsAudioOpen2 = isAudioOpen;
                            boolean finalHasPairInfo2 = hasPairInfo;
                            HBandApplication.instance.uiHandler.post(() -> {
                                if (listener != null) listener.onKDeviceBTInfoReadSuccess(currentBTStatus, isBTOpen, isAutoCon, finalIsAudioOpen2, finalHasPairInfo2);
                            });
                        }
                    } else if (result == 0) {
                        Logger.t(TAG).d("KDevice 蓝牙3.0 opt:读取信息-> 失败");
                        if (listener != null) {
                            HBandApplication.instance.uiHandler.post(() -> {
                                if (listener != null) listener.onKDeviceBTInfoReadFailed();
                            });
                        }
                    }
                    break;
                // Reported whatever the result byte holds.
                case KDeviceBTHandler.OPT_NOT_SUPPORT://不支持**********************************
                    Logger.t(TAG).e("该设备不支持 0xBD协议");
                    if (listener != null) {
                        HBandApplication.instance.uiHandler.post(() -> {
                            if (listener != null) listener.onKDeviceBTFunctionNotSupport();
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Package-private; set only when an attempt actually starts with a known address, and cleared
     * by a connected or disconnected report or by a timeout.
     */
    boolean isBTConnecting = false;//经典蓝牙是否连接中
    /**
     * Counts attempts that reached the address check; its parity decides whether a timeout is
     * reported or retried, e.g. 0 becomes 1 and a first timeout sends openBT(false), the next
     * attempt makes 2 and a second timeout reports.
     */
    private int timeOutCount = 0;

    /**
     * 连接经典蓝牙
     */
    private void connectBT(String breakState) {
        // Reset only when even, so an odd count left by a timeout followed by success carries
        // over, and the next single timeout is then reported.
        if (timeOutCount % 2 == 0) { //连接超时次数
            timeOutCount = 0;
        }
        HBLogger.bleConnectLog("-connectBT- type:[" + breakState + "]");
        sendAction(ACTION_BT_CONNECTING);
        Logger.t(TAG).e("******开始连接经典蓝牙3.0");
        // Uses the address saved for the last BLE connection; when it is empty, nothing is counted
        // and connectBT runs again every 300 ms through MSG_CONNECT_BT, sending the connecting
        // action each time.
        String mConnectingMacAddress = SpUtil.getString(HBandApplication.instance, "ble_last_connect_address", "");
        if (TextUtils.isEmpty(mConnectingMacAddress)) {
            mHandler.postDelayed(() -> mHandler.sendEmptyMessage(MSG_CONNECT_BT), 300);//地址为空，稍后重试连接
        } else {
            timeOutCount++;
            isBTConnecting = true;
            // Hands the remote device for the saved address to
            // WatchManager.syncEdrConnectionStatus, then arms the timeout below.
            WatchManager.getInstance().syncEdrConnectionStatus(BluetoothUtil.getRemoteDevice(mConnectingMacAddress));
            // Armed even if the connection succeeds quickly; only a connected or disconnected
            // report clearing the queue stops it from firing.
            mHandler.postDelayed(() -> mHandler.sendEmptyMessage(MSG_CONNECT_BT_TIMEOUT), 15 * 1000);//超过15秒没有连接成功就算超时
        }
    }
    /**
     * Bound to the main looper, so timeout handling, address retries and delayed openBT retries
     * all run on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT_BT:
                    connectBT("等待A1校验通过，循环监测到密码后开始连接BT");
                    break;
                case MSG_CONNECT_BT_TIMEOUT://经典蓝牙连接超时
                    Logger.t(TAG).e("********连接超时 timeOutCount = " + timeOutCount);
                    // Marks the attempt as ended; the next step depends on the attempt count.
                    isBTConnecting = false;
                    // With the trace above, a count of 2 reports the timeout to the UI and starts
                    // the count again from 0.
                    if (timeOutCount % 2 == 0) {//连续两次超时，告知UI
                        timeOutCount = 0;
                        sendAction(ACTION_BT_CONNECT_TIME_OUT);
                    } else {//否则发送不回连命令，等待再次连接
                        Logger.t(TAG).e("********************-【第二次连接超时=>发不回连命令等待再次连接】-********************");
                        // With an odd count, switches the device to broadcast without
                        // auto-reconnect; the setting reply leads back to connectBT, which counts
                        // a second attempt.
                        openBT(false);
                    }
                    break;
            }
        }
    };

    /**
     * 发送通知
     *
     * @param action 状态
     */
    public static void sendAction(String action) {
        // Sends a bare action with no extras; receivers learn only the state name.
        LocalBroadcastManager.getInstance(HBandApplication.instance).sendBroadcast(new Intent(action));
    }

    /**
     * 获取设置指令
     */
    private byte[] getSettingCmd(boolean bt_open, boolean auto_con, boolean audio_open, boolean clear_bond_info) {
        // The setting layout differs from the reply layout: there is no result byte, so the BT
        // switch sits at index 2 rather than 4, and bytes 5 to 19 stay zero.
        byte[] array = new byte[20];
        array[0] = BleProfile.HEAD_K_BT;//标志位
        array[1] = OPT_SETTING;//操作类型， 读取 0x02
        // Example: open with auto-reconnect gives 0x01, open without it gives 0x02, and close
        // gives 0x00 whatever auto_con is.
        array[2] = bt_open ? (auto_con ? BT_SWITCH_OPEN_AUTO_CON : BT_SWITCH_OPEN_NOT_AUTO_CON) : BT_SWITCH_CLOSE;//经典蓝牙开关
        array[3] = audio_open ? AUDIO_SWITCH_OPEN : AUDIO_SWITCH_CLOSE;//多媒体音量开关
        // Without the clear flag this sends 0x01 (PAIR_INFO_HAVE); openBT and closeBT both pass
        // false, so neither asks the device to clear pairing info.
        array[4] = clear_bond_info ? PAIR_INFO_CLEAR : PAIR_INFO_HAVE; //清除配对信息 可选
        return array;
    }

    /**
     * Holder class idiom: the instance is created when getInstance first touches this class, and
     * JVM class initialization makes that happen once.
     */
    private static final class ClassHolder {
        private static final KDeviceBTHandler INSTANCE = new KDeviceBTHandler();
    }


    /**
     * <pre>
     *     desc   : 设备信息监听
     * </pre>
     */
    public interface OnKDeviceBTInfoListener {

        /**
         * 读取成功
         *
         * @param btStatus 状态
         * @param btOpen   BT开启
         * @param autoOpen BT自动打开
         */
        void onKDeviceBTInfoReadSuccess(BTStatus btStatus, boolean btOpen, boolean autoOpen, boolean audioOpen, boolean hasPairInfo);

        /**
         * 读取失败
         */
        void onKDeviceBTInfoReadFailed();

        /**
         * 设置BT成功
         *
         * @param btStatus 状态
         * @param btOpen   BT开启
         * @param autoOpen BT自动打开
         */
        void onKDeviceBTInfoSettingSuccess(BTStatus btStatus, boolean btOpen, boolean autoOpen, boolean audioOpen, boolean hasPairInfo);

        /**
         * 设置BT失败
         */
        void onKDeviceBTInfoSettingFailed();

        /**
         * 设备主动推送经典蓝牙状态
         *
         * @param btStatus 状态
         * @param btOpen   BT开启
         * @param autoOpen BT自动打开
         */
        void onKDeviceBTInfoReport(BTStatus btStatus, boolean btOpen, boolean autoOpen, boolean audioOpen, boolean hasPairInfo);

        /**
         * 该设备不支持 0xBD协议
         */
        void onKDeviceBTFunctionNotSupport();
    }
}
