/*
 * Shows the watch's face styles as one list and keeps its selection in step with what the device
 * reports. Built-in styles come first, then custom entries, then server entries, with the counts
 * read from SpUtil. On resume a local broadcast receiver is registered and the current style is
 * read. Each reply is parsed by ScreenStyleHanlder and used to re-mark the selected entry. Taps
 * reach two handlers: onItemClick opens download or editing screens, and OnRecycleViewClick sends
 * a set-style command. When cpuType is 1, either handler may first start the JL file system and
 * then finish the action in its success callback.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.adapter.ScreenStyleAdapter;
import com.evmero.hband.ble.JLWatchFaceManager;
import com.evmero.hband.ble.readmanager.ScreenStyleHanlder;
import com.evmero.hband.j_l.RcspAuthManager;
import com.evmero.hband.j_l.dial.WatchManager;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.modle.EWatchUIType;
import com.evmero.hband.modle.UIDataCustom;
import com.evmero.hband.modle.UIDataServer;
import com.evmero.hband.modle.UiStyleDevice;
import com.evmero.hband.modle.UiStyleForAdapter;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ScreenStyleActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRecycleViewClickCallback{
    private static final String TAG_UMENT = "屏幕样式界面";
    /**
     * The activity is its own Context; every SpUtil read, Intent and Toast in this class goes
     * through it.
     */
    private Context mContext = this;
    @BindView(R.id.screen_style_list)
    ListView styleListView;
    ScreenStyleAdapter screenStyleAdapter;
    ScreenStyleHanlder screenStyleHanlder = null;
    /**
     * The default of 2 is replaced in initList by the stored count, so the built-in part of the
     * list has that many entries.
     */
    private int styleCount = 2;
    private static final String TAG = ScreenStyleActivity.class.getSimpleName();
    /**
     * Read in initData. The code only branches on 0 and 1; for any other value, a server tap in
     * OnRecycleViewClick sends nothing.
     */
    int cpuType ;
    @BindString(R.string.ai_hr_dial_settings)
    String mStrHeadTitle;
    @BindString(R.string.ai_ui_watch)
    String styleStr;
    @BindString(R.string.ai_ui_more)
    String styleStrMore;
    @BindString(R.string.ai_ui_diy)
    String styleStrDiy;
    /**
     * A count of 1 gives one entry with a plain name, and any larger count gives numbered names;
     * updateAdapter relies on this to find the entry by name.
     */
    int customUICount = 0;
    int serverUICount = 0;
    /**
     * Order is built-in entries, then custom, then server; list positions index into this order,
     * and the adapter is given this same list.
     */
    List<UiStyleForAdapter> uiStyleForAdapterList;
    /**
     * These three values are stored as each entry's uiType, and both click handlers switch on
     * them.
     */
    final int ui_type_defalut = 0;
    final int ui_type_server = 1;
    final int ui_type_custom = 2;
    /**
     * Both are set only on READ_SUCCESS, so watchUiId stays null until a read has succeeded. It is
     * passed as the "exits_watchid" extra to the download screens.
     */
    private int styleId;
    private int[] watchUiId;
    CustomProgressDialog mLoadingDialog;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_screenstyle, null);
    }

    @Override
    public void initData() {
        // The dialog is created before any click can happen, because the cpuType 1 paths call
        // showNoTips on it without a null check.
        mLoadingDialog = new CustomProgressDialog(this);
        initHeadView(mStrHeadTitle);
        initList();
        screenStyleHanlder = new ScreenStyleHanlder(mContext);
        cpuType = SpUtil.getInt(mContext, "function_cpu_type", 0);
    }

    private void initList() {
        // All three counts are read before getAdapter, which sizes the list from them.
        styleCount = SpUtil.getInt(mContext, "fuction_screen_style_count", 2);
        customUICount = SpUtil.getInt(mContext, "is_have_ui_custom", 0);
        serverUICount = SpUtil.getInt(mContext, "is_have_ui_server", 0);
        getAdapter();//更新adapter
        styleListView.setAdapter(screenStyleAdapter);
        styleListView.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the whole list and a new adapter. Example: styleCount 3, type 2, customUICount 1,
     * serverUICount 2 gives styleStr1, styleStr2, styleStr3 (indices 0 to 2), then styleStrDiy
     * (index 1), then styleStrMore1 and styleStrMore2 (indices 1 and 2), at list positions 0 to 5.
     */
    private void getAdapter() {
        uiStyleForAdapterList = new ArrayList<>();
        for (int i = 0; i < styleCount; i++) {
            UiStyleForAdapter uiStyle = null;
            if (i == 0) {
                uiStyle = new UiStyleForAdapter(styleStr + (i + 1), 1, false, i, ui_type_defalut);
            } else {
                uiStyle = new UiStyleForAdapter(styleStr + (i + 1), 1, false, i, ui_type_defalut);
            }
            uiStyleForAdapterList.add(uiStyle);
        }

        // Custom and server entries are added only when this stored value is above 1; with 0 or 1
        // the list holds only the built-in styles.
        int type = SpUtil.getInt(mContext, "fuction_big_data_tran_type", 0);

        if (type > 1 && customUICount > 0) {
            // A single custom entry carries the bare name with index 1; several are numbered from
            // 1, so names and indices match, e.g. styleStrDiy2 with index 2.
            if (customUICount == 1) {
                UiStyleForAdapter uiStyle = new UiStyleForAdapter(styleStrDiy, 2, false, 1, ui_type_custom);
                uiStyleForAdapterList.add(uiStyle);
            } else {
                for (int i = 1; i <= customUICount; i++) {
                    UiStyleForAdapter uiStyle = new UiStyleForAdapter(styleStrDiy + i, 2, false, i, ui_type_custom);
                    uiStyleForAdapterList.add(uiStyle);
                }
            }

        }
        if (type > 1 && serverUICount > 0) {
            // Same naming rule as the custom entries: a bare name for one, numbered names from 1
            // for several.
            if (serverUICount == 1) {
                UiStyleForAdapter uiStyle = new UiStyleForAdapter(styleStrMore, 2, false, 1, ui_type_server);
                uiStyleForAdapterList.add(uiStyle);
            } else {
                for (int i = 1; i <= serverUICount; i++) {
                    UiStyleForAdapter uiStyle = new UiStyleForAdapter(styleStrMore + i, 2, false, i, ui_type_server);
                    uiStyleForAdapterList.add(uiStyle);
                }
            }

        }

        // The activity is passed in as the click callback, which is the OnRecycleViewClick entry
        // point below.
        screenStyleAdapter = new ScreenStyleAdapter(mContext, uiStyleForAdapterList, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered before the read is requested, so the reply broadcast has a
        // listener when it arrives.
        registerBroadcaseter();
        screenStyleHanlder.readScreenStyle();
    }

    @Override
    public void onPause() {
        // Undoes the onResume registration, so each resume adds only one receiver. It also closes
        // any open loading dialog and clears the JL init listener while the screen is hidden.
        super.onPause();
        dismissLoadingDialog();
        unregisterBroadcaseter();
        JLWatchFaceManager.getInstance().setInitListenerNull();
    }

    private void registerBroadcaseter() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mScreenBroadcaster, getFilter());
    }

    private IntentFilter getFilter() {
        final IntentFilter filter = new IntentFilter();
        // This one action carries both read replies and set replies; handlerScreenLight tells them
        // apart from the parsed result.
        filter.addAction("read_screen_style_oprate");

        return filter;
    }

    public void unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mScreenBroadcaster);
    }

    private final BroadcastReceiver mScreenBroadcaster = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload under "ble_cmd" must hold at least four bytes, because index 3 of the
            // converted array is read; that value is passed as the key argument.
            if (intent.getAction().equals("read_screen_style_oprate")) {
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                int[] unShortData = ConvertHelper.byte2HexToIntArr(data);
                Logger.t(TAG).e("DATA=" + ConvertHelper.byte2HexForShow(data));
                handlerScreenLight(data, unShortData[3]);
            }

        }
    };

    /**
     * The whole reply is parsed by screenStyleHanlder.handler. updateAdapter runs after every
     * outcome, so the list follows the device even after a failed set.
     */
    private void handlerScreenLight(byte[] cmd, int key) {
        String styleSuccWord = mContext.getString(R.string.setting_nightturn_open_success);
        String styleFailWord = mContext.getString(R.string.setting_nightturn_open_fail);
        UiStyleDevice uiStyleDevice = screenStyleHanlder.handler(cmd);
        EUiStyleStatus oprate = uiStyleDevice.getOprate();
        switch (oprate) {
            case READ_SUCCESS:
                // Saved so later clicks can pass the device's existing face ids to the download
                // screens.
                watchUiId = uiStyleDevice.getWatchUiId();
                styleId = uiStyleDevice.getStyleId();
                break;
            case SETTING_SUCCESS:
                ToastUtils.show(styleSuccWord);
                break;
            case SETTING_FAIL:
                ToastUtils.show(styleFailWord);
                // The re-read leads to another broadcast, which moves the selection back to the
                // style the device actually uses.
                screenStyleHanlder.readScreenStyle();//设置失败，重读一次
                break;
            default:
                break;
        }

        updateAdapter(uiStyleDevice);
    }

    /**
     * 更新adapter
     */
    private void updateAdapter(UiStyleDevice uiStyleDevice) {
        // Maps the device's styleType and styleId to a list position. Type 0 uses styleId as the
        // position directly, which works because the built-in entries fill positions 0 to
        // styleCount-1. Types 1 and 2 look the entry up by name. Example, with the list from
        // getAdapter: type 1 with styleId 2 looks for styleStrMore2 and selects position 5. Any
        // other styleType leaves the list unchanged and does not refresh it.
        int styleType = uiStyleDevice.getStyleType();
        int styleId = uiStyleDevice.getStyleId();
        switch (styleType) {
            case 0:
                //默认的
                selectItem(styleId);
                screenStyleAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (serverUICount == 1) {
                    selectItem(getPosition(styleStrMore));
                } else {
                    selectItem(getPosition(styleStrMore, styleId));
                }
                screenStyleAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (customUICount == 1) {
                    selectItem(getPosition(styleStrDiy));
                } else {
                    selectItem(getPosition(styleStrDiy, styleId));
                }
                screenStyleAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the last index whose name equals cp, or 0 if none matches, so a missing name selects
     * the first built-in entry.
     */
    private int getPosition(String cp) {
        int position = 0;
        for (int i = 0; i < uiStyleForAdapterList.size(); i++) {
            if (uiStyleForAdapterList.get(i).getWatchUiName().equals(cp)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Builds the name the same way getAdapter numbers entries, e.g. styleStrDiy with id 3 gives
     * styleStrDiy3; same result rules as the one-argument overload.
     */
    private int getPosition(String cp, int id) {
        int position = 0;
        for (int i = 0; i < uiStyleForAdapterList.size(); i++) {
            if (uiStyleForAdapterList.get(i).getWatchUiName().equals(cp + (id))) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Leaves at most one entry selected. A position outside the list, such as -1, clears every
     * selection. The caller must still notify the adapter.
     */
    private void selectItem(int position) {
        for (int i = 0; i < uiStyleForAdapterList.size(); i++) {
            UiStyleForAdapter uiStyleForAdapter = uiStyleForAdapterList.get(i);
            if (i == position) {
                uiStyleForAdapter.setSelect(true);
            } else {
                uiStyleForAdapter.setSelect(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The JL init listener is cleared and the watch callback is removed before teardown, so a
        // late init result cannot reach the torn-down activity.
        JLWatchFaceManager.getInstance().setInitListenerNull();
        WatchManager.getInstance().unregisterOnWatchCallback(mOnWatchCallback);
        super.onDestroy();
        dismissLoadingDialog();
        // dismissLoadingDialog checks for null, so the delayed dismiss posted in
        // OnRecycleViewClick can still run safely after this.
        mLoadingDialog = null;
    }

    /**
     * This list position is replayed by the init callback after the JL file system is ready.
     */
    private int lastClickPosition = 0;
    /**
     * A one-shot flag that lets the replayed click pass the already-selected check; it is cleared
     * as soon as that check passes.
     */
    private boolean isCallByJLInitSuccess = false;

    @Override
    public void OnRecycleViewClick(int position) {
        Logger.t(TAG).e("=========================================== position = " + position);
        for (UiStyleForAdapter uiStyleForAdapter : uiStyleForAdapterList) {
            Logger.t(TAG).e("UiStyleForAdapter --->" + uiStyleForAdapter.toString());
        }

        // posi is the entry's own index from getAdapter, not its list position. The set commands
        // and download screens use posi, while selectItem uses the list position.
        UiStyleForAdapter uiStyle = uiStyleForAdapterList.get(position);
        int posi = uiStyle.getSelectPosition();//这个是表盘element position的
        boolean isSelect = uiStyle.isSelect();
        // Tapping the entry that is already selected does nothing, unless this is the replay after
        // JL init.
        if (isSelect) { //判断是否点击对应标签
            if(!isCallByJLInitSuccess){
                return;//不是回调的情况，就需要校验是否已经选中
            }
        }
        isCallByJLInitSuccess = false;
        int uiType = uiStyle.getUiType();
        Logger.t(TAG).e(" 选择表盘：：：：点击 position = " + position + " uiType = " + uiType);

        lastClickPosition = position;
        switch (uiType) {
            case ui_type_defalut:
                // Built-in styles are set directly, without the reading-in-progress guard the
                // other two types use.
                screenStyleHanlder.settingScreenStyle(posi);
                break;
            case ui_type_server:
                if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable())//如果不允许设置
                {
                    Toast.makeText(mContext, R.string.command_ble_device_isreading, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cpuType == 0) {
                    // If the stored server list has no nonzero CRC for this package, the face is
                    // opened in the download screen. The selection is left for the device reply to
                    // decide.
                    if (isCRCzero(posi)) {
                        Intent intent = new Intent(mContext, UpdateWatchUiActivity.class);
                        intent.putExtra("select_package", posi);//选择的是哪个
                        intent.putExtra("exits_watchid", watchUiId);//设备已经存在的表盘list
                        intent.putExtra("is_show_select", false);//是否显示选择项,如果你已经下载好了，就不显示了
                        startActivity(intent);
                    } else {
                        // The selection is moved before the command goes out. If the set fails,
                        // the re-read in handlerScreenLight moves it back.
                        selectItem(position);
                        screenStyleHanlder.settingScreenStyleServer(posi);
                    }
                } else if (cpuType == 1) {
                    //判断是否初始化成功
                    if (!JLWatchFaceManager.isJLFileSystemInit || !RcspAuthManager.getInstance().isAuthPass()) {
                        // The flags and currentPosition tell the init callback which action to
                        // finish. The dialog gets a 10 * 1000 ms timeout, because a failed init
                        // only logs and never dismisses it.
                        isInitByClickService = true;
                        isInitByClickCustom = false;
                        currentPosition = posi;
                        Logger.t(TAG).e("===========================================初始化杰理库 = " + position);
                        mLoadingDialog.showNoTips();
                        HBandApplication.instance.uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        }, 10 * 1000);
                        initWatchManger();
                    } else {//杰理手表,在线表盘
                        // When the watch already reports server faces, the style is set directly;
                        // otherwise the download screen opens.
                        if (JLWatchFaceManager.getInstance().getServerFatFiles().size() > 0) {//获取手表支持的表盘
                            Logger.t(TAG).e("=========================================== getServerFatFile() !!!!!======= null = " + position);

                            selectItem(position);
                            screenStyleHanlder.settingScreenStyleServer(posi);
                        } else {
                            Logger.t(TAG).e("=========================================== getServerFatFile() ======= null = " + position);
                            Intent intent = new Intent(mContext, UpdateJLWatchUiActivity.class);
                            intent.putExtra("select_package", posi);//选择的是哪个
                            intent.putExtra("exits_watchid", watchUiId);//设备已经存在的表盘list
                            intent.putExtra("is_show_select", false);//是否显示选择项,如果你已经下载好了，就不显示了
                            startActivity(intent);
                        }

                    }
                }

                break;
            case ui_type_custom:
                if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable())//如果不允许设置
                {
                    Toast.makeText(mContext, R.string.command_ble_device_isreading, Toast.LENGTH_SHORT).show();
                    return;
                }
                // On cpuType 1 the custom set waits for the JL init callback, which performs the
                // selectItem and set itself. No loading dialog is shown on this path.
                if (cpuType == 1) {
                    //判断是否初始化成功
                    if (!JLWatchFaceManager.isJLFileSystemInit || !RcspAuthManager.getInstance().isAuthPass()) {
                        Logger.t(TAG).e("=========================================== initWatchManger position:" + position);
                        isInitByClickCustom = true;
                        isInitByClickService = false;
                        currentPosition = posi;
                        initWatchManger();
                        return;
                    }
                }
                Logger.t(TAG).e("=========================================== selectItem position:" + position);
                selectItem(position);
                screenStyleHanlder.settingScreenStyleCoustom(posi);
                break;

        }
    }

    /**
     * Checks for null and isShowing, so it can run from onPause, onDestroy, JL callbacks and the
     * delayed runnable in any order.
     */
    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable())//如果不允许设置
        {
            Toast.makeText(mContext, R.string.command_ble_device_isreading, Toast.LENGTH_SHORT).show();
            return;
        }
        if (HBandApplication.isDisconnected()) {
            Toast.makeText(mContext, R.string.ai_ui_loading_fail_bleclose, Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.t(TAG).i("onItemClick:" + position);
        screenStyleAdapter.notifyDataSetChanged();
        UiStyleForAdapter uiStyle = uiStyleForAdapterList.get(position);
        int uiType = uiStyle.getUiType();
        int posi = uiStyle.getSelectPosition();

        Intent intent = null;
        switch (uiType) {
            case ui_type_defalut:
                screenStyleHanlder.settingScreenStyle(posi);
                break;
            case ui_type_server:
                if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable())//如果不允许设置
                {
                    Toast.makeText(mContext, R.string.command_ble_device_isreading, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cpuType == 0) {
                    intent = new Intent(mContext, UpdateWatchUiActivity.class);
                }
                if (cpuType == 1) {
                    Logger.t("杰理").e("【 isJLFileSystemInit = " + JLWatchFaceManager.isJLFileSystemInit + " , isAuthPass = " + RcspAuthManager.getInstance().isAuthPass() + " 】");

                    // When the JL file system is not ready, the intent is built and started inside
                    // onSuccess instead, and the method returns. onFailed only closes the dialog.
                    if (!JLWatchFaceManager.getInstance().isJLFatFileSystemInitSuccess()) {

                        mLoadingDialog.showNoTips();
                        JLWatchFaceManager.getInstance().checkJLSDKAndInit(new JLWatchFaceManager.OnJLWatchFileSystemInitListener() {
                            @Override
                            public void onSuccess() {
                                dismissLoadingDialog();

                                //初始化成功
                                Intent intent = new Intent(mContext, UpdateJLWatchUiActivity.class);
                                String UIJsonInfo = SpUtil.getString(mContext, "ui_coustom_baseinfo", "");
                                // The customUIType extra is added only when the stored JSON yields
                                // an object.
                                if (UIJsonInfo != null) {
                                    Gson gson = new Gson();
                                    UIDataCustom uiDataCustom = gson.fromJson(UIJsonInfo, UIDataCustom.class);
                                    if (uiDataCustom != null) {
                                        intent.putExtra("customUIType", uiDataCustom.getCustomUIType());
                                    }
                                }
                                intent.putExtra("select_package", posi);//选择的是哪个
                                // is_show_select is true here, while the OnRecycleViewClick paths
                                // pass false.
                                intent.putExtra("is_show_select", true);//是否显示选择项,如果你已经下载好了，就不显示了
                                intent.putExtra("exits_watchid", watchUiId);//设备已经存在的表盘list
                                startActivity(intent);
                            }

                            @Override
                            public void onFailed(BaseError error) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onAuthPass() {

                            }
                        });
                        return;
                    }
                    intent = new Intent(mContext, UpdateJLWatchUiActivity.class);
                }
                // The cpuType 0 and already-initialized cpuType 1 paths share this extras block
                // with the onSuccess branch above.
                String UIJsonInfo = SpUtil.getString(mContext, "ui_coustom_baseinfo", "");
                if (UIJsonInfo != null) {
                    Gson gson = new Gson();
                    UIDataCustom uiDataCustom = gson.fromJson(UIJsonInfo, UIDataCustom.class);
                    if (uiDataCustom != null) {
                        intent.putExtra("customUIType", uiDataCustom.getCustomUIType());
                    }
                }
                intent.putExtra("select_package", posi);//选择的是哪个
                intent.putExtra("is_show_select", true);//是否显示选择项,如果你已经下载好了，就不显示了
                intent.putExtra("exits_watchid", watchUiId);//设备已经存在的表盘list
                startActivity(intent);
                break;
            case ui_type_custom:
                if (MainActivity.isReadTenMinuteData || HBandApplication.isDetectDisEnable())//如果不允许设置
                {
                    Toast.makeText(mContext, R.string.command_ble_device_isreading, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The editor opened depends on the customUIType stored with the custom face info.
                // Without that info the tap stops, with a debug toast if the JSON yields nothing.
                String UIJsonInfo1 = SpUtil.getString(mContext, "ui_coustom_baseinfo", "");
                if (UIJsonInfo1 == null) {
                    return;
                } else {
                    Gson gson = new Gson();
                    UIDataCustom uiDataCustom = gson.fromJson(UIJsonInfo1, UIDataCustom.class);
                    if (uiDataCustom == null) {
                        ToastUtils.showDebug("表盘信息获取为空");
                        return;
                    } else {
                        int customUIType = uiDataCustom.getCustomUIType();
                        //显示的toast，测试用，正式版去掉
                        Logger.t(TAG).e("==========> customUIType = " + customUIType);
                        ToastUtils.showDebug("表盘类型：" + ConvertHelper.byte2HexForShow(new byte[]{(byte) customUIType}));
                        SpUtil.getInt(mContext, "function_cpu_type", 0);
                        // Several type codes share one editor, e.g. 3, 4 and 9 all open
                        // EditWatchUi_240280Activity. Codes not listed leave intent null, so
                        // nothing opens.
                        switch (customUIType) {
                            case 1:
                            case 5:
                                intent = new Intent(mContext, EditWatchUi_240RoundActivity.class);
                                break;
                            case 2:
                            case 11:
                                intent = new Intent(mContext, EditWatchUi_240240Activity.class);

                                break;
                            case 3:
                            case 4:
                            case 9:
                                intent = new Intent(mContext, EditWatchUi_240280Activity.class);

                                break;
                            case 6:
                            case 7:
                                intent = new Intent(mContext, EditWatchUi_240295Activity.class);

                                break;
                            case 8:
                                intent = new Intent(mContext, EditWatchUi_360RoundActivity.class);
                                break;
                            case 10:
                                intent = new Intent(mContext, EditWatchUi_80160Activity.class);

                                break;
                            case 12:
                                intent = new Intent(mContext, EditWatchUi_135240Activity.class);

                                break;
                            case 13:
                                intent = new Intent(mContext, EditWatchUi_172320Activity.class);

                                break;
                            case 14:
                                intent = new Intent(mContext, EditWatchUi_167240Activity.class);
                                break;
                            case 15:
                                intent = new Intent(mContext, EditWatchUi_240284Activity.class);
                                // Type 15 is the only listed code whose editor also depends on
                                // cpuType.
                                if(cpuType==1){
                                    intent = new Intent(mContext, EditWatchUiJL_240284_Activity.class);
                                }
                                break;
                            case 16:
                                intent = new Intent(mContext, EditWatchUi_240286Activity.class);
                                break;
                            case 17:
                                intent = new Intent(mContext, EditWatchUi_320380Activity.class);
                                break;
                            case 18:
                                intent = new Intent(mContext, EditWatchUi_200320Activity.class);
                                break;
                            // 杰理图片表盘
                            case 48: case 49: case 50: case 51: case 52: case 53: case 54:
                            case 55: case 56: case 57: case 58: case 59: case 60: case 61:
                            case 62: case 63: case 64: case 65: case 66: case 67: case 68:
                            case 69: case 70: case 71: case 72: case 73: case 74: case 75:
                                // Codes 48 to 75 start their own activity, possibly after JL init.
                                // intent stays null, so the check below does not open a second
                                // screen.
                                startJLPicDialXXXActivity(customUIType);
                                break;
                            default:
                                break;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                }
                break;
        }

    }

    /**
     * Starts the JL picture-face editor, first initializing the JL file system if needed. On
     * failure it shows the SDK's error message and opens nothing.
     */
    private void startJLPicDialXXXActivity(int customUIType) {
        if (!JLWatchFaceManager.getInstance().isJLFatFileSystemInitSuccess()) {
            mLoadingDialog.showNoTips();
            JLWatchFaceManager.getInstance().checkJLSDKAndInit(new JLWatchFaceManager.OnJLWatchFileSystemInitListener() {
                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    startJLPicDialActivity(customUIType);
                }

                @Override
                public void onFailed(BaseError error) {
                    dismissLoadingDialog();
                    Toast.makeText(mContext,error.getMessage(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAuthPass() {

                }
            });
            return;
        }

        startJLPicDialActivity(customUIType);
    }

    private void startJLPicDialActivity(int customUIType) {
        Intent intent = null;
        // Paired _APPLE constants share one editor, and IS_APPLE_STYLE is true only for the _APPLE
        // member. Constants not listed here open nothing.
        EWatchUIType watchUIType = EWatchUIType.getEWatchUIType(customUIType);
        switch (watchUIType) {
            case ROUND_JL_360:
                intent = new Intent(mContext, EditWatchUiJL_360Round_Activity.class);
                break;
            case RECT_JL_240_280:
            case RECT_JL_240_280_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_240280_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_240_280_APPLE);
                break;
            case RECT_JL_240_284:
            case RECT_JL_240_284_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_240284_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_240_284_APPLE);
                break;
            case RECT_JL_240_286:
            case RECT_JL_240_286_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_240286_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_240_286_APPLE);
                break;
            case RECT_JL_368_448:
            case RECT_JL_368_448_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_368448_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_368_448_APPLE);
                break;
            case ROUND_JL_466:
                intent = new Intent(mContext, EditWatchUiJL_466Round_Activity.class);
                break;
            case ROUND_JL_412:
                intent = new Intent(mContext, EditWatchUiJL_412Round_Activity.class);
                break;
            case RECT_JL_320_380:
            case RECT_JL_320_380_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_320380_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_320_380_APPLE);
                break;
            case RECT_JL_240_296:
            case RECT_JL_240_296_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_240296_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_240_296_APPLE);

                break;
            case RECT_JL_320_386:
            case RECT_JL_320_386_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_320386_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_320_386_APPLE);

                break;
            case RECT_JL_410_502:
            case RECT_JL_410_502_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_410502_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_410_502_APPLE);

                break;
            case RECT_JL_240_292:
            case RECT_JL_240_292_APPLE:
                intent = new Intent(mContext, EditWatchUiJL_240292_Activity.class);
                intent.putExtra("IS_APPLE_STYLE", watchUIType == EWatchUIType.RECT_JL_240_292_APPLE);

                break;
            case ROUND_JL_240:
                intent = new Intent(mContext, EditWatchUiJL_240Round_Activity.class);
                break;
            case RECT_JL_200_320:
                intent = new Intent(mContext, EditWatchUiJL_200320_Activity.class);
                break;
            case RECT_JL_172_320:
                intent = new Intent(mContext, EditWatchUiJL_172320_Activity.class);
                break;
            case ROUND_JL_390:
                intent = new Intent(mContext, EditWatchUiJL_390Round_Activity.class);
                break;
            case RECT_JL_390_450:
                intent = new Intent(mContext, EditWatchUiJL_390450_Activity.class);
                break;
            case ROUND_JL_416:
                intent = new Intent(mContext, EditWatchUiJL_416Round_Activity.class);
                break;
            case ROUND_JL_320:
                intent = new Intent(mContext, EditWatchUiJL_320Round_Activity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 该表盘是否是crc=0的
     *
     * @param selectPos 选择的position
     */
    boolean isCRCzero(int selectPos) {
        // Returns true when there is no stored server list, when no entry has this packageIndex,
        // or when the first matching entry's imgCrcId is 0. Example: with entries {packageIndex 1,
        // crc 0} and {packageIndex 2, crc 5}, selectPos 2 gives false, so the style is set
        // directly, while selectPos 1 or 3 gives true, so the download screen opens.
        List<UIDataServer> serverUIData = getServerUIList();
        if (serverUIData == null || serverUIData.isEmpty()) {
            return true;
        }
        for (UIDataServer uiDataServer : serverUIData) {
            int packageIndex = uiDataServer.getPackageIndex();
            if (packageIndex == selectPos) {
                int crc32 = uiDataServer.getImgCrcId();
                if (crc32 == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    List<UIDataServer> getServerUIList() {
        // Parses the JSON list saved under "ui_server_baseinfo". The result can be null, which
        // isCRCzero handles.
        String infoServer = SpUtil.getString(mContext, "ui_server_baseinfo", "");
        Gson gson = new Gson();
        return gson.fromJson(infoServer, new TypeToken<List<UIDataServer>>() {
        }.getType());
    }

    //==========================杰理的逻辑===============================
    private boolean isInitByClickCustom = false;//判断是否是点击自定义表盘的时候并且需要初始化库的时候
    private boolean isInitByClickService = false;//判断是否是点击在线表盘的时候并且需要初始化库的时候
    /**
     * Holds posi, the entry index, not the list position. It stays -1 until an init is started
     * from a click.
     */
    private int currentPosition = -1;

    /**
     * Kept so the previous registration can be removed before a new one is added, and again in
     * onDestroy.
     */
    private OnWatchCallback mOnWatchCallback;

    private void initWatchManger() {
        // The callback is registered before the init broadcast goes out, so the init result is not
        // missed. Only the last tap's callback stays registered, it answers one init result, and
        // onDestroy drops it.
        WatchManager.getInstance().unregisterOnWatchCallback(mOnWatchCallback);
        WatchManager.getInstance().registerOnWatchCallback(mOnWatchCallback = new OnWatchCallback() {
            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                // The callback unregisters itself, so each registration answers only one init
                // result.
                WatchManager.getInstance().unregisterOnWatchCallback(this);
                // The static flag is updated here, which lets later clicks skip re-initializing.
                JLWatchFaceManager.isJLFileSystemInit = (code == 0);
                dismissLoadingDialog();
                if (JLWatchFaceManager.isJLFileSystemInit) {
                    Logger.t(TAG).d("JL-SDK 系统初始化成功");
                    // The custom path completes the set itself, using the saved list position for
                    // the selection and currentPosition for the command.
                    if (isInitByClickCustom) {
                        //如果是选择自定义表盘的话，直接设置到手表
                        selectItem(lastClickPosition);
                        screenStyleHanlder.settingScreenStyleCoustom(currentPosition);
                    } else if (isInitByClickService) {
                        //如果是选择在线表盘的话，重新走一遍点击逻辑
                        isCallByJLInitSuccess = true;
                        // The replay reaches the server-face branch only if auth has also passed
                        // by now; otherwise it starts another init.
                        OnRecycleViewClick(lastClickPosition);
                    }
                } else {
                    // On failure only a log line is written. The dialog is already closed, and the
                    // selection is left unchanged.
                    Logger.t(TAG).d("JL-SDK 系统初始化失败");
                }
            }
        });

        // Sent only after the callback is registered, as the comment above explains.
        WatchManager.sendInitBroadcast();
    }
}
