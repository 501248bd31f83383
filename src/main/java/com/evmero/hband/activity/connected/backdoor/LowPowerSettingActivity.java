/*
 * A test screen that reads and writes the band's low-power settings. Five wheel pickers each hold
 * a value as a string. The two set buttons parse those strings and send them through
 * LowPowerHandler, with state 1 for on and 2 for off. Device replies arrive as the local broadcast
 * "battery_lowpower". handleByte decodes each reply, and the decoded values are put back into the
 * wheels and shown as text in 0.125-second units. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.evmero.hband.activity.connected.backdoor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.ble.LowPowerHandler;
import com.evmero.hband.modle.LowPowerSetting;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.ConvertHelper;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.wheelview.LoopView;
import com.evmero.hband.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LowPowerSettingActivity extends Activity {
    private static final String TAG = "LowPowerSettingActivity";
    private Context mContext;

    @BindView(R.id.lowpower_notify)
    LoopView mLooperNotify;

    @BindView(R.id.lowpower_trunwrister)
    LoopView mLooperTrunwrister;

    @BindView(R.id.lowpower_normallight)
    LoopView mLooperNormallight;

    @BindView(R.id.lowpower_screenlevel)
    LoopView mLooperScreenlevel;

    @BindView(R.id.lowpower_shockdelay)
    LoopView mLooperShockdelay;

    @BindView(R.id.lowpower_shocklevel)
    LoopView mLooperShocklevel;

    @BindView(R.id.lowpower_shocktime)
    LoopView mLooperShocktime;

    @BindView(R.id.head_tv_center)
    TextView tvHead;

    @BindView(R.id.tv_support)
    TextView tvSupport;

    @BindView(R.id.tv_reading)
    TextView tvReading;

    @BindView(R.id.tv_setting)
    TextView tvSetting;

    @BindColor(R.color.text_one)
    int textOne;

    @BindColor(R.color.text_second)
    int textSecond;



    /**
     * Each string starts as the wheel's initial selection. It is overwritten by wheel scrolling
     * and by device replies, and settingLowPower parses whatever it holds at tap time.
     */
    private String mNotifyStr = "8";
    private String mTrunwristerStr = "10";
    private String mNormallightStr = "12";
    private String mScreenlevelStr = "1";
    private String mShockdelayStr = "5";
    private String mShocklevelStr = "1";
    private String mShocktimeStr = "5";

    LowPowerHandler mLowPowerHandler;
    byte command = 0x02;
    byte type_setting = 0x01;
    byte type_read = 0x02;
    byte state_open = 0x01;
    byte state_close = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lowerpower);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout set there.
        ButterKnife.bind(this);
        mContext = this;

        mLowPowerHandler = new LowPowerHandler(mContext);
        initHead();
        setDataAndTextColor();
        registerLocalBroadCaster();
    }

    private void initHead() {
        tvHead.setText("低功耗内测");
        // Shows the stored "low_batter_function" flag, or false when it has never been saved.
        Boolean functionSupport = SpUtil.getBoolean(mContext, "low_batter_function", false);
        tvSupport.setText("功能是否支持：" + functionSupport);
    }

    // 初始化滑轮数据
    private List<String> initData(int start, int end){
        List data = new ArrayList<String>();
        // The range is inclusive at both ends, so (0, 10) gives 11 entries, "0" through "10", and
        // the default "12" lies inside 1 to 40.
        for(int i = start; i <= end; i ++) {
            data.add(""+i);
        }
        return data;
    }

    private void setDataAndTextColor() {
        mLooperNotify.setData(initData(1, 40));
        mLooperTrunwrister.setData(initData(1, 40));
        mLooperNormallight.setData(initData(1, 40));
        mLooperShockdelay.setData(initData(0, 10));
        mLooperShocktime.setData(initData(0, 10));

        setTextColor(mLooperNotify, mNotifyStr);
        setTextColor(mLooperTrunwrister, mTrunwristerStr);
        setTextColor(mLooperNormallight, mNormallightStr);
        setTextColor(mLooperShockdelay, mShockdelayStr);
        setTextColor(mLooperShocktime, mShocktimeStr);

        setSelectValue();
    }

    private void setSelectValue() {
        mLooperNotify.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String s) {
                mNotifyStr = s;
            }
        });

        mLooperTrunwrister.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String s) {
                mTrunwristerStr = s;
            }
        });

        mLooperNormallight.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String s) {
                mNormallightStr = s;
            }
        });

        mLooperShockdelay.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String s) {
                mShockdelayStr = s;
            }
        });

        mLooperShocktime.setOnSelectListener(new OnItemSelectedListener() {
            @Override
            public void onSelect(String s) {
                mShocktimeStr = s;
            }
        });
    }

    // 滑轮选中当前值，未滑动时设置发送的就是显示的值
    private void setTextColor(LoopView loopView, String selected) {
        loopView.setCenterTextColor(textOne);
        loopView.setOuterTextColor(textSecond);
        // Every wheel gets the same colors and size 12 before its initial value is selected.
        loopView.setTextSize(12);

        loopView.setSelected(selected);
    }

    private void registerLocalBroadCaster() {
        // Registered on the local broadcast manager, so only broadcasts sent inside this app reach
        // lowPower.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(lowPower, getFilter());
    }

    private void unRegisterLocalBroadCaster() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(lowPower);
    }

    private IntentFilter getFilter() {
        IntentFilter intent = new IntentFilter();

        intent.addAction("bbc_connecting_device_success");
        intent.addAction("bbc_disconnected_device_success");
        intent.addAction("battery_lowpower");
        return intent;
    }
    private final BroadcastReceiver lowPower = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("bbc_connecting_device_success")) {
                Logger.t(TAG).i("连接上了");
            }
            if(action.equals("bbc_disconnected_device_success")) {
                Logger.t(TAG).i("断开了");
            }

            if(action.equals("battery_lowpower")) {
                // The raw reply bytes come from the "ble_cmd" extra and are logged as hex before
                // they are decoded.
                byte[] data = intent.getByteArrayExtra("ble_cmd");
                String rawData = ConvertHelper.byte2HexForShow(data);
                Logger.t(TAG).e("DATA=" + rawData);

                LowPowerSetting rawSetting= mLowPowerHandler.handleByte(data);
                // State 1 is shown as on, 2 as off, and anything else as unsupported.
                int state = rawSetting.getState();
                int notifyMessageMinute = rawSetting.getNotifyInt();
                int trunwrist = rawSetting.getTrunwristerInt();
                int normalLightTime = rawSetting.getNormallightInt();
                int intervalTime = rawSetting.getShockdelayInt();
                int quiverTime = rawSetting.getShocktimeInt();

                // The wheel strings take the device's values, so tapping a set button next sends
                // back what was just read unless a wheel is scrolled.
                mNotifyStr = "" + notifyMessageMinute;
                mTrunwristerStr = "" + trunwrist;
                mNormallightStr = "" + normalLightTime;
                mShockdelayStr = "" + intervalTime;
                mShocktimeStr = "" + quiverTime;

                mLooperNotify.setSelected(mNotifyStr);
                mLooperTrunwrister.setSelected(mTrunwristerStr);
                mLooperNormallight.setSelected(mNormallightStr);
                mLooperShockdelay.setSelected(mShockdelayStr);
                mLooperShocktime.setSelected(mShocktimeStr);

                StringBuffer buffer = getStringBuffer(notifyMessageMinute, trunwrist, normalLightTime, intervalTime, quiverTime);

                String readState = "";
                // A read state of 1 shows success and 0 shows failure; any other value adds no
                // prefix.
                if(rawSetting.getReadState() == 1) {
                    readState = "成功,";
                } else if(rawSetting.getReadState() == 0) {
                    readState = "失败,";
                }
                String commandState = "";
                if(state == 0x01) {
                    commandState = "(开)";
                } else if(state == 0x02) {
                    commandState = "(关)";
                } else {
                    commandState = "(不支持)";
                }

                tvReading.setText("读取" + readState + commandState +  ":" + buffer.toString());
            }
        }
    };

    // 各时长以0.125秒为单位
    private StringBuffer getStringBuffer(int notifyMessageMinute, int trunwrist, int normalLightTime, int intervalTime, int quiverTime) {
        StringBuffer buffer = new StringBuffer();
        // Worked value: the default notify value 8 gives 8 × 0.125 = 1.0 seconds, and 12 gives 1.5
        // seconds.
        buffer.append("消息亮屏时长:" + notifyMessageMinute * 0.125F + "秒,");
        buffer.append("转腕亮屏时长:" + trunwrist * 0.125F + "秒,");
        buffer.append("常规亮屏时长:" + normalLightTime * 0.125F + "秒,");
        buffer.append("震动延时:" + intervalTime * 0.125F + "秒,");
        buffer.append("震动时长:" + quiverTime * 0.125F + "秒,");
        return buffer;
    }

    @OnClick(R.id.lowpower_read)
    public void readLowPower(View v) {
        // The result of this read comes back later as a "battery_lowpower" broadcast, not as a
        // return value.
        mLowPowerHandler.readLowPower();
    }

    @OnClick(R.id.setting_lowpower_open)
    public void settingLowPower(View v) {
        // Each selected string is turned back into an int by BaseUtil.getInterValue before it is
        // shown and sent.
        int notify = BaseUtil.getInterValue(mNotifyStr);
        int treun = BaseUtil.getInterValue(mTrunwristerStr);
        int normallight = BaseUtil.getInterValue(mNormallightStr);
        int shockdelay = BaseUtil.getInterValue(mShockdelayStr);
        int shocktime = BaseUtil.getInterValue(mShocktimeStr);

        StringBuffer stringBuffer = getStringBuffer(notify, treun, normallight, shockdelay, shocktime);
        tvSetting.setText("设置(开)：" + stringBuffer.toString());

        // State 1 matches the value that the receiver displays as on.
        mLowPowerHandler.settingLowerPower(new LowPowerSetting(1,
                notify,
                treun,
                normallight,
                shockdelay,
                shocktime));
    }

    @OnClick(R.id.setting_lowpower_close)
    public void settingLowPowerClose(View v) {
        int notify = BaseUtil.getInterValue(mNotifyStr);
        int treun = BaseUtil.getInterValue(mTrunwristerStr);
        int normallight = BaseUtil.getInterValue(mNormallightStr);
        int shockdelay = BaseUtil.getInterValue(mShockdelayStr);
        int shocktime = BaseUtil.getInterValue(mShocktimeStr);

        StringBuffer stringBuffer = getStringBuffer(notify, treun, normallight, shockdelay, shocktime);

        tvSetting.setText("设置(关)：" + stringBuffer.toString());
        // State 2 matches the value that the receiver displays as off; the other five values are
        // the same as in the on request.
        mLowPowerHandler.settingLowerPower(new LowPowerSetting(2,
                notify,
                treun,
                normallight,
                shockdelay,
                shocktime));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerLocalBroadCaster in onCreate, so replies stop
        // reaching this screen once it is destroyed.
        unRegisterLocalBroadCaster();
    }
}
