/*
 * Feeds an expandable list of blood glucose history. Each group row shows a time span and the
 * lowest to highest reading in it, and each child row shows one timed measurement. Groups and
 * children come from two parallel lists indexed by group position. Both row kinds inflate the same
 * layout and set its time and value texts. Values pass through getValue, which picks mmol/L or
 * mg/dL from the saved unit setting each time a row is drawn.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.history.BloodGlucoseHistoryActivity;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.BloodGlucoseDataItem;
import com.evmero.hband.util.AppSPUtil;
import com.evmero.hband.util.DateUtil;

import java.util.List;
import java.util.Locale;

/**
 * 血糖历史：每组半小时（最小~最大），展开后是这半小时的每次测量
 */
public class BloodGlucoseExpandListAdapter extends BaseExpandableListAdapter {
    private final List<BloodGlucoseDataItem> mGroups;
    /**
     * Must have one inner list per entry in mGroups at the same index, or getChildrenCount and
     * getChildView fail with an index error.
     */
    private final List<List<BloodGlucoseBean>> mChildren;
    private final boolean is24;
    private final Context mContext;

    public BloodGlucoseExpandListAdapter(List<BloodGlucoseDataItem> groups, List<List<BloodGlucoseBean>> children, boolean is24, Context context) {
        this.mGroups = groups;
        this.mChildren = children;
        this.is24 = is24;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returning false tells the list not to rely
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group and child rows share one layout, so a recycled view of either kind can be reused
        // for the other.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_blood_glucose, parent, false);
        BloodGlucoseDataItem item = mGroups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tvTime)).setText(DateUtil.getSpo2hTimeString(item.getHmValueStart(), is24)
                + "-" + DateUtil.getSpo2hTimeString(item.getHmValueStop(), is24));
        ((TextView) view.findViewById(R.id.tvValue)).setText(item.getMaxBloodGlucose() == 0 ? "--"
                : getValue(item.getMinBloodGlucose()) + "~" + getValue(item.getMaxBloodGlucose()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_blood_glucose, parent, false);
        BloodGlucoseBean bean = mChildren.get(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.tvTime)).setText(DateUtil.getSpo2hTimeString(bean.getTime().getHMValue(), is24));
        ((TextView) view.findViewById(R.id.tvValue)).setText(getValue(bean.bloodGlucose / 100f));
        return view;
    }

    private String getValue(float mmolL) {
        // The unit setting is read on every call, so rows redrawn after a unit change show the new
        // unit. mmol/L keeps two decimals in US format; otherwise the value is converted by
        // mmolL2mgdL.
        return AppSPUtil.isBloodGlucoseUnit_mmol_L() ? String.format(Locale.US, "%.2f", mmolL)
                : String.valueOf(BloodGlucoseHistoryActivity.mmolL2mgdL(mmolL));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display only and cannot be selected.
        return false;
    }
}
