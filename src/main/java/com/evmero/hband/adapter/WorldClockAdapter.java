/*
 * Lists world clocks with a name and the current time in that zone. The time is computed from the
 * device clock on each bind, so it only advances when the list is rebound. Tapping a row passes
 * its current adapter position to the callback, which owns any change to the list.
 */
package com.evmero.hband.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.modle.WorldClock;

import java.util.List;
import java.util.Locale;

/**
 * 世界时钟列表：名称和该时区的当前时间，点击一行删除
 */
public class WorldClockAdapter extends RecyclerView.Adapter<WorldClockAdapter.ViewHolder> {
    private final List<WorldClock> mData;
    private final OnRecycleViewClickCallback mCallback;

    public WorldClockAdapter(List<WorldClock> data, OnRecycleViewClickCallback callback) {
        this.mData = data;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_world_clock, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorldClock worldClock = mData.get(position);
        holder.tvName.setText(worldClock.getTimeZoneName());
        // 当前UTC时间加上时区（15分钟为单位）
        long minutes = (System.currentTimeMillis() / 60000 + worldClock.getTimeZone() * 15L) % 1440;
        holder.tvTime.setText(String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60));
        // The position is read at click time, so it stays correct after rows above it are removed;
        // it is -1 if the row is no longer bound.
        holder.itemView.setOnClickListener(v -> mCallback.OnRecycleViewClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the two text views once per row, so onBindViewHolder skips the findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
