/*
 * Shows one day's stored blood glucose readings: the daily maximum, minimum and average, a chart,
 * and an expandable list of half-hour slots. The day comes from the launching Intent and can be
 * changed with the left/right arrows or a calendar popup. Each change goes through
 * resetBloodGlucoseDataUI, which queries the database off the UI thread and then, on the UI
 * thread, refills the shared reading list. That list then feeds the statistics, the chart data and
 * the group/child lists owned by the adapter. The header plus the scrolled content can also be
 * shared as one combined bitmap.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnCalendarCallBack;
import com.evmero.hband.adapter.BloodGlucoseExpandListAdapter;
import com.evmero.hband.ble.readmanager.BloodGlucoseHandler;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.BloodGlucoseDataItem;
import com.evmero.hband.modle.TimeBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.BaseUtil;
import com.evmero.hband.util.DateUtil;
import com.evmero.hband.util.ShareUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.util.ToastUtils;
import com.evmero.hband.util.thread.HBThreadPools;
import com.evmero.hband.view.BloodGlucoseView;
import com.evmero.hband.view.CalendarPopView;
import com.evmero.hband.view.NonScrollExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

public class BloodGlucoseHistoryActivity extends BaseActivity {
    public static final String TAG = "BloodGlucoseHistoryActivity";
    /**
     * Set from the system 24-hour setting and passed to both the list adapter and the chart so
     * times are printed the same way in each.
     */
    boolean mModelIs24 = true;
    /**
     * Read once in initData before the first load, so statistics, unit labels and chart all use
     * the same unit for the life of the screen.
     */
    boolean is_mmol_l = true;
    /**
     * The day currently shown; each navigation path writes it before loading, and a finished query
     * whose date no longer matches it is discarded.
     */
    String date; //日期
    /**
     * Computed once in initUI; the right arrow compares against it to know when the next step
     * lands on today.
     */
    String yesterday; //昨天的日期
    String maxValue; //最大值
    String minValue;  //最小值
    String avgValue; //平均值

    View view;

    @BindString(R.string.ai_blood_glucose)
    String strBloodGlucose;
    @BindString(R.string.command_nodata)
    String stringNoData;
    @BindColor(R.color.app_color_helper_blood_glucose)
    int mHeadBackColor;

    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.nsvBloodGlucose)
    NestedScrollView nestedScrollView;
    @BindView(R.id.clHeader)
    View headLayout;
    @BindView(R.id.tvBGValue)
    TextView tvBGValue;
    @BindView(R.id.ivDateLeft)
    ImageView ivDateLeft;
    @BindView(R.id.ivDateRight)
    ImageView ivDateRight;

    @BindView(R.id.bgVIEW)
    BloodGlucoseView bgVIEW;

    @BindView(R.id.tbAutoDetect)
    ToggleButton tbAutoDetect;  // 自动测量
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMaxValue)
    TextView tvMaxValue;
    @BindView(R.id.tvMinValue)
    TextView tvMinValue;
    @BindView(R.id.tvAvgValue)
    TextView tvAvgValue;
    @BindView(R.id.rvBloodGlucose)
    NonScrollExpandableListView rvBloodGlucose;
    @BindView(R.id.tvMaxValueUnit)
    TextView tvMaxValueUnit;
    @BindView(R.id.tvMinValueUnit)
    TextView tvMinValueUnit;
    @BindView(R.id.tvAvgValueUnit)
    TextView tvAvgValueUnit;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private Context mContext = this;

    /**
     * Time of the last accepted share click, used to ignore further clicks within 2000 ms.
     */
    private long mPressedTime = 0;

    private BloodGlucoseExpandListAdapter mAdapter;

    /**
     * Deduplicated readings of the shown day, rebuilt on every load and read by the statistics,
     * chart and slot-grouping code.
     */
    private List<BloodGlucoseBean> bloodGlucoseBeanList; //一天的血糖List
    /**
     * Exactly these two list instances are handed to the adapter, so they are cleared and refilled
     * in place rather than replaced, followed by notifyDataSetChanged.
     */
    private ArrayList<BloodGlucoseDataItem> groupData = new ArrayList<>(48);
    private LinkedList<List<BloodGlucoseBean>> childData = new LinkedList<>();

    CalendarPopView calendarPopView;
    /**
     * Number of half-hour slots in a day: 24 * 2 = 48, the size of the per-slot max/min arrays.
     */
    int bloodGlucoseValueCount = 24 * 2;

    /**
     * Chart point holding a value in mmol/L and a time in minutes since midnight; ordering is by
     * time only, so sorting gives chronological order and equal times compare as equal.
     */
    public static class BloodGlucose implements Comparable{

        public float value;
        public int time;

        public BloodGlucose(float value, int time) {
            this.value = value;
            this.time = time;
        }

        @Override
        public int compareTo(Object o) {
            BloodGlucose other = (BloodGlucose) o;
            return Integer.compare(this.time, other.time);
        }
    }

    @Override
    public View initVew() {
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_blood_glucose_history, null);
        return view;
    }

    @Override
    public void initData() {
        // The unit must be known before initUI starts the first load, since the load formats its
        // statistics in this unit.
        is_mmol_l = AppSPUtil.isBloodGlucoseUnit_mmol_L();
        initUI();
        bindListener();
        // Runs after initUI because the popup is created with the date initUI has just read.
        initCalendar();
    }

    @OnClick(R.id.base_img_right)
    public void onClick() {
        Logger.t(TAG).e("Click Share");
        long curTime = System.currentTimeMillis();
        // Debounce: with a previous click at 10 000 ms, a click at 11 500 ms is ignored and one at
        // 12 100 ms opens sharing and becomes the new reference.
        if (curTime - mPressedTime > 2000) {
            showShareView();
            mPressedTime = curTime;
        }
    }

    private void showShareView() {

        // Capturing and combining bitmaps runs on a separate thread; any exception is only
        // printed, so a failed share leaves the screen unchanged.
        new Thread(() -> {
            try {
                Bitmap bitmap = BaseUtil.getViewBitmap(headLayout);
                Bitmap nestBitmap = BaseUtil.getNetScrollViewBitMap(nestedScrollView);
                bitmap = BaseUtil.combineBitmap(bitmap, nestBitmap);
                new ShareUtil(BloodGlucoseHistoryActivity.this)
                        .shareAction(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void initExpandList() {
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        mAdapter = new BloodGlucoseExpandListAdapter(groupData, childData, mModelIs24, mContext);
        // A null indicator removes the default expand arrow drawn next to each group.
        rvBloodGlucose.setGroupIndicator(null);
        rvBloodGlucose.setAdapter(mAdapter); //组
    }

    private void initUI() {
        initHeadView(strBloodGlucose);
        bloodGlucoseBeanList = new ArrayList<>();
        initExpandList();
        mModelIs24 = DateFormat.is24HourFormat(mContext);
        // The launching Intent must carry a "day" string in the same format as DateUtil's dates,
        // since equals is called on it directly below.
        date = getIntent().getStringExtra("day");
        yesterday = DateUtil.getYesterday();

        // Opening on today disables the right arrow, because days after today are not navigable.
        if (date.equals(DateUtil.getToday())) {
            ivDateRight.setEnabled(false);
            ivDateRight.setImageResource(R.drawable.healthrepo_see_right_gray);
        }

        mHeadLayout.setBackgroundColor(mHeadBackColor);
        BaseUtil.setWindowStatusColor(this, mHeadBackColor);
        tvDate.setText(date);

        boolean isOpen = SpUtil.getBoolean(mContext, "is_open_blood_glucose_auto_test", true);
        // The toggle is set here, before bindListener attaches its listener, so restoring the
        // saved state does not send a command to the device.
        tbAutoDetect.setChecked(isOpen);

        resetBloodGlucoseDataUI(date);

        baseImgRight.setVisibility(View.VISIBLE);
        baseImgRight.setImageResource(R.drawable.app_share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseUtil.setWindowStatusColor(this, mHeadBackColor);
        // Unit labels are refreshed on every resume; they follow is_mmol_l, which is fixed after
        // initData.
        tvMaxValueUnit.setText(is_mmol_l? "mmol/L":"mg/dL");
        tvMinValueUnit.setText(is_mmol_l? "mmol/L":"mg/dL");
        tvAvgValueUnit.setText(is_mmol_l? "mmol/L":"mg/dL");
        tvBGValue.setText("("+ (is_mmol_l? "mmol/L":"mg/dL") + ")");
    }

    private void bindListener() {
        tbAutoDetect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When no device is connected the toggle still flips visually, but no command is sent
            // and no toast appears.
            if (HBandApplication.isConnected()) {
                BloodGlucoseHandler.getInstance().changeBloodGlucoseAutoDetectSwitch(isChecked);
                ToastUtils.show(R.string.command_setting_success);
            }
        });
    }

    private void initCalendar() {
        calendarPopView = new CalendarPopView(this, mContext
                , date
                , 0
                , new OnCalendarCallBack() {
            @Override
            public void getDate(String calendarData) {
                // An empty selection is ignored and the current day stays shown.
                if (!TextUtils.isEmpty(calendarData)) {
                    date = calendarData;

                    // Picking any day other than today re-enables the right arrow; picking today
                    // disables it.
                    if (!calendarData.equals(DateUtil.getToday())) {
                        ivDateRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
                        ivDateRight.setEnabled(true);
                    } else {
                        ivDateRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
                        ivDateRight.setEnabled(false);
                    }

                    tvDate.setText(calendarData);
                    resetBloodGlucoseDataUI(calendarData);
                }
            }
        }, CalendarPopView.DataType.BLOOD_GLUCOSE);
    }

    private void resetBloodGlucoseDataUI(String date) {
        // Only the database query runs on a pool thread. The list, the statistics and the views
        // change on the UI thread, and a result for a date no longer shown is dropped.
        HBThreadPools.getInstance().execute(() -> {
            List<BloodGlucoseBean> bloodGlucoseBeanList = SqlHelperUtil.getInstance().getBloodGlucoseDailyListData(date);

            runOnUiThread(() -> {
                if (!date.equals(this.date)) return;

                if (bloodGlucoseBeanList != null && !bloodGlucoseBeanList.isEmpty()) {

                    this.bloodGlucoseBeanList.clear();

                    // 去重。
                    for (BloodGlucoseBean bloodGlucoseBean : bloodGlucoseBeanList) {
                        // Duplicates are detected through BloodGlucoseBean's equals; the first
                        // occurrence is kept and the query order is preserved.
                        if (this.bloodGlucoseBeanList.contains(bloodGlucoseBean)) {
                            continue;
                        }
                        this.bloodGlucoseBeanList.add(bloodGlucoseBean);
                    }

                    Logger.t(TAG).e("加载血糖数据：时间：" + date + ", 数据库 size = " + this.bloodGlucoseBeanList.size());

                    // Max and min start from the first reading, which exists because the list was
                    // checked to be non-empty.
                    BloodGlucoseBean temp = this.bloodGlucoseBeanList.get(0);
                    int max = temp.bloodGlucose;
                    int min = temp.bloodGlucose;
                    int avg = 0;

                    for (BloodGlucoseBean b : this.bloodGlucoseBeanList) {
                        Logger.t(TAG).e("resetBloodGlucoseDataUI = " + date + ", bgb = " + b.toString());
                        max = (max <= b.bloodGlucose) ? b.bloodGlucose : max;
                        min = (min >= b.bloodGlucose) ? b.bloodGlucose : min;
                        avg += b.bloodGlucose;
                    }

                    // Stored values are hundredths of mmol/L and the average uses integer
                    // division, e.g. readings 500 and 601 sum to 1101, average 550, shown as
                    // "5.50".
                    avg = avg / this.bloodGlucoseBeanList.size();
                    // Locale.CHINA gives a '.' decimal separator, so the Float.parseFloat calls
                    // below can read these strings back.
                    maxValue = String.format(Locale.CHINA, "%.2f", max / 100f);
                    minValue = String.format(Locale.CHINA, "%.2f", min / 100f);
                    avgValue = String.format(Locale.CHINA, "%.2f", avg / 100f);
                    if (!this.is_mmol_l) {
                        // Conversion starts from the already rounded two-decimal string, e.g.
                        // "5.67" gives 5.67 * 18 + 0.5 = 102.56, truncated to 102 mg/dL.
                        maxValue = "" + mmolL2mgdL(Float.parseFloat(maxValue));
                        minValue = "" + mmolL2mgdL(Float.parseFloat(minValue));
                        avgValue = "" + mmolL2mgdL(Float.parseFloat(avgValue));
                    }
                } else {
                    this.bloodGlucoseBeanList.clear();
                    maxValue = "--";
                    minValue = "--";
                    avgValue = "--";
                }

                tvMaxValue.setText(maxValue);
                tvMinValue.setText(minValue);
                tvAvgValue.setText(avgValue);
                // Rebuilds the half-hour group and child lists for the adapter from the same
                // deduplicated list.
                bloodGlucoseList2GroupDataList();

                ArrayList<BloodGlucose> bgs = getBloodGlucoseBeanList();
                Collections.sort(bgs);

                // The converted list is empty only when the day has no readings, because a single
                // reading is padded to two points.
                bgVIEW.setVisibility(bgs.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                tvNoData.setVisibility(bgs.isEmpty() ? View.VISIBLE : View.GONE);

                if (!bgs.isEmpty()) {
                    bgVIEW.setBloodGlucoseData(getBloodGlucoseBeanList(), is_mmol_l, true, mModelIs24, false);
                }
            });

        });
    }

    @OnClick(R.id.ivCalendar)
    public void onClickCalendar() {
        if (calendarPopView == null) {
            return;
        }
        // The visible date label is taken as the source of truth so the popup opens on the day
        // actually shown.
        date = tvDate.getText().toString();
        calendarPopView.setSelectDate(date);

        if (!calendarPopView.isShowing()) {
            calendarPopView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.ivDateLeft)
    public void onDateLeftClick() {
        // Moving back is always allowed, so a disabled right arrow is re-enabled whenever the user
        // steps away from today.
        date = DateUtil.getOffsetDate(date, -1);
        if (!ivDateRight.isEnabled()) {
            ivDateRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right));
            ivDateRight.setEnabled(true);
        }

        tvDate.setText(date);
        resetBloodGlucoseDataUI(date);
    }

    @OnClick(R.id.ivDateRight)
    public void onDateRightClick() {

        // The check runs before the date moves: stepping forward from yesterday lands on today, so
        // the arrow is disabled for the next press.
        if (date.equals(yesterday)) {
            ivDateRight.setImageDrawable(getResources().getDrawable(R.drawable.healthrepo_see_right_gray));
            ivDateRight.setEnabled(false);
        }

        date = DateUtil.getOffsetDate(date, +1);
        tvDate.setText(date);
        resetBloodGlucoseDataUI(date);
    }


    /**
     * Builds chart points as maps with keys "value" (mmol/L) and "time" (minutes since midnight),
     * one per reading in list order.
     */
    private List<Map<String, Float>> bloodGlucoseBeanList2DataMap() {
        List<Map<String, Float>> maplist = new ArrayList<>();

        for (int i = 0; i < bloodGlucoseBeanList.size(); i++) {
            Map<String, Float> map = new HashMap<>(); // y轴坐标
            BloodGlucoseBean b = bloodGlucoseBeanList.get(i);

            map.put("value", b.bloodGlucose / 100f);
            map.put("time", b.getTime().getHMValue() * 1.0f);
            maplist.add(map);

        }

        // A lone reading gets a second point at the same time 0.5 higher, so the result never
        // holds exactly one point.
        if (maplist.size() == 1) {
            BloodGlucoseBean b = bloodGlucoseBeanList.get(0);
            Map<String, Float> map = new HashMap<>(); // y轴坐标
            map.put("value", b.bloodGlucose / 100f + 0.5f);
            map.put("time", b.getTime().getHMValue() * 1.0f);
            maplist.add(map);
        }

        return maplist;
    }

    /**
     * Same conversion as the map version but into BloodGlucose objects, which the caller sorts by
     * time; a single reading is padded the same way.
     */
    private ArrayList<BloodGlucose> getBloodGlucoseBeanList() {
        ArrayList<BloodGlucose> b = new ArrayList<>();

        for (int i = 0; i < this.bloodGlucoseBeanList.size(); i++) {
            BloodGlucoseBean temp = this.bloodGlucoseBeanList.get(i);
            b.add(new BloodGlucose(temp.bloodGlucose / 100f, temp.getTime().getHMValue()));
        }
        if (b.size() == 1) {
            BloodGlucoseBean temp = this.bloodGlucoseBeanList.get(0);
            b.add(new BloodGlucose(temp.bloodGlucose / 100f + 0.5f, temp.getTime().getHMValue()));
        }
        return b;
    }

    /**
     * Groups readings into 48 half-hour slots; for each slot it records the highest and lowest
     * value in mmol/L and the list of readings, and then builds the adapter lists. The Observable
     * chain has no scheduler, so it runs synchronously and onCompleted follows all onNext calls on
     * the calling thread.
     */
    private void bloodGlucoseList2GroupDataList() {
        childData.clear();
        groupData.clear();

        // Slots without readings keep the array defaults, so their group item shows max and min of
        // 0.
        final float[] bloodGlucoseMaxArray = new float[bloodGlucoseValueCount];
        final float[] bloodGlucoseMinArray = new float[bloodGlucoseValueCount];
        // Every slot starts with an empty child list so childData can be indexed by slot number in
        // onNext.
        for (int i = 0; i < 24 * 2; i++) {
            childData.add(Collections.<BloodGlucoseBean>emptyList());
        }
        Observable.from(this.bloodGlucoseBeanList)
                .groupBy(new Func1<BloodGlucoseBean, Integer>() {
                    @Override
                    public Integer call(BloodGlucoseBean bloodGlucoseBean) {
                        // 将每 30 分钟的数据分一组。
                        Logger.t(TAG).i("BloodGlucoseBean:" + bloodGlucoseBean.toString());
                        // Slot index is minutes since midnight divided by 30, e.g. 13:45 gives 825
                        // / 30 = 27, the slot covering minutes 810 to 840.
                        return bloodGlucoseBean.getTime().getHMValue() / 30;
                    }
                }).subscribe(new Subscriber<GroupedObservable<Integer, BloodGlucoseBean>>() {
            @Override
            public void onCompleted() {
                Logger.t(TAG).i("maxArr=" + Arrays.toString(bloodGlucoseMaxArray));
                Logger.t(TAG).i("minArr=" + Arrays.toString(bloodGlucoseMinArray));

                // For today, slots that start after the current time are left out, e.g. at 10:15
                // (615 minutes) slots 0 to 20 are kept and slot 21, starting at 630, is the first
                // dropped.
                int cur_hm = getCurrentHMValue();
                for (int i = 0; i < bloodGlucoseMaxArray.length; i++) {

                    float max = bloodGlucoseMaxArray[i];
                    float min = bloodGlucoseMinArray[i];
                    //GroupData
                    if (date.equals(DateUtil.getToday())) {
                        if (i * 30 > cur_hm) { //如果当前时间小于当前点的时间软屏蔽掉这些点
                            continue;
                        }
                    }
                    BloodGlucoseDataItem bg = new BloodGlucoseDataItem(i * 30, (i + 1) * 30, max, min);
                    // Skipped slots are always the trailing ones, so index i still equals the list
                    // size when it is added.
                    groupData.add(i, bg);
                }

                //剔除这部分数据
                while (childData.size() > groupData.size()) {
                    childData.removeLast();
                }

                // Reversing both lists shows the latest half-hour first while keeping each group
                // paired with its children.
                Collections.reverse(groupData);
                Collections.reverse(childData);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final GroupedObservable<Integer, BloodGlucoseBean> groupedObservable) {

                final Integer key = groupedObservable.getKey();
                // The key function returns the group's own key, so the resulting map has exactly
                // one entry: this slot and all its readings.
                groupedObservable.toMultimap(new Func1<BloodGlucoseBean, Integer>() {
                    @Override
                    public Integer call(BloodGlucoseBean bloodGlucoseBean) {
                        return key;
                    }
                }).subscribe(new Action1<Map<Integer, Collection<BloodGlucoseBean>>>() {
                    @Override
                    public void call(Map<Integer, Collection<BloodGlucoseBean>> integerCollectionMap) {
                        Set<Integer> integers = integerCollectionMap.keySet();
                        for (Integer integer : integers) {
                            Collection<BloodGlucoseBean> bloodGlucoseBeans = integerCollectionMap.get(integer);
                            float max = 0;
                            // 999 is a starting minimum above any expected value, so the first
                            // reading replaces it; the max starts at 0 in the same way.
                            float min = 999;
                            List<BloodGlucoseBean> detailBloodGlucoseBeans = new ArrayList<>();
                            for (BloodGlucoseBean bloodGlucoseBean : bloodGlucoseBeans) {
                                float bloodGlucose = bloodGlucoseBean.getBloodGlucose() / 100f;
                                max = Math.max(bloodGlucose, max);
                                min = Math.min(bloodGlucose, min);
                                detailBloodGlucoseBeans.add(bloodGlucoseBean);
                            }
                            bloodGlucoseMaxArray[integer] = max;
                            bloodGlucoseMinArray[integer] = min;


                            int cur_hm = getCurrentHMValue();
                            int times = integer * 30;
                            // Readings in a slot later than now on today are not attached as
                            // children, matching the group items onCompleted drops.
                            if (date.equals(DateUtil.getToday())) {
                                if (times > cur_hm) {
                                    continue;
                                }
                            }
                            if (detailBloodGlucoseBeans.isEmpty()) {
                                continue;
                            }
                            childData.set(integer, detailBloodGlucoseBeans);
                        }
                    }
                });

            }
        });
    }

    /**
     * Minutes since midnight of the device clock, e.g. 14:20 gives 14 * 60 + 20 = 860.
     */
    private int getCurrentHMValue() {
        return TimeBean.getSysHour() * 60 + TimeBean.getSysMiute();
    }

    /**
     * 18 mg/dL per mmol/L, e.g. 90 mg/dL gives 5.0 mmol/L.
     */
    public static float mgdL2mmolL(int mgdl) {
        return mgdl / 18f;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest whole number for positive input, e.g.
     * 5.5 mmol/L gives 99.0 + 0.5, truncated to 99 mg/dL.
     */
    public static int mmolL2mgdL(float mmoll) {
        return (int) ((mmoll * 18f) + 0.5);
    }

}
