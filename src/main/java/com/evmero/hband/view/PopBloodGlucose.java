/*
 * Bottom popup with up to three LoopView wheels, used for a blood-glucose value or a time.
 * initLoopViewByType fills and shows as many wheels as the type needs, selects the given strings
 * and records the type in mType. showIt switches to the value wheel for a given TextView and shows
 * the popup if it is hidden. The right button reads the selected items of the wheels in use, and
 * the left button reports only the type. Both pass the last TextView to the listener, which
 * decides what to do.
 */
package com.evmero.hband.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.view.wheelview.LoopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 血糖私人模式的选择弹窗（不抢焦点，点外面不关闭）：
 * type 0 血糖值；1 24小时制时间（时、":"、分）；2 12小时制时间（时、分、AM/PM）。
 * 右边确定按钮把各轮的选中项交回，左边按钮恢复默认值。
 */
public class PopBloodGlucose extends PopupWindow {
    private final Activity mActivity;
    private final boolean isUnitMmolL;
    private final OnBloodGlucosePrivateSettingViewPickListener mListener;
    private final LoopView[] mLoopViews;
    /**
     * Every initLoopViewByType call overwrites this, so button clicks report the layout built
     * last, not the constructor's type.
     */
    private int mType;
    /**
     * Only showIt sets this, so before the first showIt the listener receives null.
     */
    private TextView mTextView;

    public PopBloodGlucose(Activity activity, String title, int type, String value1, String value2, String value3,
                           boolean isUnitMmolL, OnBloodGlucosePrivateSettingViewPickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_blood_glucose, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.mActivity = activity;
        this.isUnitMmolL = isUnitMmolL;
        this.mListener = listener;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tvPopTitle)).setText(title);
        mLoopViews = new LoopView[]{view.findViewById(R.id.lvPop1), view.findViewById(R.id.lvPop2), view.findViewById(R.id.lvPop3)};
        view.findViewById(R.id.tvPopRight).setOnClickListener(v -> {
            // Types 1 and 2 both return three values; type 1 includes the fixed ":" item from the
            // middle wheel.
            int count = mType == 0 ? 1 : 3;
            String[] values = new String[count];
            for (int i = 0; i < count; i++) {
                values[i] = mLoopViews[i].getSelectedItem();
            }
            mListener.onRightButtonClick(mType, values, mTextView);
        });
        view.findViewById(R.id.tvPopLeft).setOnClickListener(v -> mListener.onLeftButtonClick(mType, mTextView));
        initLoopViewByType(type, value1, value2, value3);
    }

    /**
     * 按类型换轮子的数据并选中给的值
     */
    public void initLoopViewByType(int type, String value1, String value2, String value3) {
        mType = type;
        List<List<String>> data = new ArrayList<>();
        if (type == 0) {
            List<String> values = new ArrayList<>();
            if (isUnitMmolL) {
                // Covers 1.0 to 30.0 mmol/L in steps of 0.1, which is 291 items. For example, i =
                // 10 gives 1.0f, formatted as "1.0".
                for (int i = 10; i <= 300; i++) values.add(String.format(Locale.US, "%.1f", i / 10f));
            } else {
                // Covers the whole numbers 18 to 540, which is 523 items.
                for (int i = 18; i <= 540; i++) values.add(String.valueOf(i));
            }
            data.add(values);
        } else if (type == 1) {
            data.add(numbers(0, 23));
            data.add(Arrays.asList(":"));
            data.add(numbers(0, 59));
        } else {
            data.add(numbers(1, 12));
            data.add(numbers(0, 59));
            data.add(Arrays.asList("AM", "PM"));
        }
        // For type 1 the middle wheel holds only ":", so value2 moves to the third wheel; for type
        // 0 only value1 is used. A value missing from a wheel leaves it on item 0, because setData
        // resets the selection and setSelected ignores unknown items. For example, minute "5" does
        // not match "05".
        String[] selected = type == 1 ? new String[]{value1, ":", value2} : new String[]{value1, value2, value3};
        for (int i = 0; i < mLoopViews.length; i++) {
            // Wheels beyond the data list are hidden, so type 0 shows only the first wheel.
            mLoopViews[i].setVisibility(i < data.size() ? View.VISIBLE : View.GONE);
            if (i < data.size()) {
                mLoopViews[i].setData(data.get(i));
                mLoopViews[i].setSelected(selected[i]);
            }
        }
    }

    /**
     * Produces zero-padded two-digit strings, so a caller must pass "07", not "7", to select
     * seven.
     */
    private static List<String> numbers(int start, int end) {
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) list.add(String.format(Locale.US, "%02d", i));
        return list;
    }

    /**
     * 选择 textView 的血糖值；已经显示时只更新
     */
    public void showIt(TextView textView, String value1, String value2) {
        mTextView = textView;
        // showIt always rebuilds as type 0; the time wheels come only from initLoopViewByType.
        initLoopViewByType(0, value1, value2, "");
        if (!isShowing()) {
            // The popup is anchored to the activity's decor view at the bottom, with no offset.
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The right callback's array has length 1 for type 0 and 3 otherwise. Both callbacks run
     * directly in the button click handlers.
     */
    public interface OnBloodGlucosePrivateSettingViewPickListener {
        /**
         * @param values type 0: [值]；1: [时, ":", 分]；2: [时, 分, AM/PM]
         */
        void onRightButtonClick(int type, String[] values, TextView tv);

        void onLeftButtonClick(int type, TextView tv);
    }
}
