/*
 * Fills a list of watch faces, with one row per UiStyleForAdapter showing its name and a select
 * marker. Tapping the marker, not the row, passes the row position to the callback. The caller
 * updates the data and refreshes the list, since the adapter changes nothing itself.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.modle.UiStyleForAdapter;

import java.util.List;

/**
 * 表盘列表：名称和选中标记，点选中标记回调 OnRecycleViewClick
 */
public class ScreenStyleAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UiStyleForAdapter> mData;
    private final OnRecycleViewClickCallback mCallback;

    public ScreenStyleAdapter(Context context, List<UiStyleForAdapter> data, OnRecycleViewClickCallback callback) {
        this.mContext = context;
        this.mData = data;
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every field below is set again for each
        // bind.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_screen_style, parent, false);
        UiStyleForAdapter item = mData.get(position);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getWatchUiName());
        ImageView ivSelect = view.findViewById(R.id.ivSelect);
        // The selected state drives the marker's look through the layout's state drawable, if it
        // defines one.
        ivSelect.setSelected(item.isSelect());
        // The listener is replaced on every bind, so a recycled row reports its new position and
        // not the one it showed before.
        ivSelect.setOnClickListener(v -> mCallback.OnRecycleViewClick(position));
        return view;
    }
}
