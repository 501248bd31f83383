/*
 * Shows the world clocks kept on the connected band and sends add, delete and reorder requests for
 * them through the WorldClockHandler singleton. initData registers a listener on that singleton,
 * asks for a read and shows a progress dialog that each reply closes. mListData is the list the
 * adapter was built from: every change to it is followed by a notify call. Adds and deletes change
 * mListData only when the device confirms them. Drag reordering swaps rows locally and sends the
 * move at once. A main-looper handler also redraws the list every second, starting 45 seconds
 * after the screen opens.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnRecycleViewClickCallback;
import com.evmero.hband.adapter.DividerItemDecoration;
import com.evmero.hband.adapter.WorldClockAdapter;
import com.evmero.hband.ble.readmanager.WorldClockHandler;
import com.evmero.hband.modle.WorldClock;
import com.evmero.hband.util.AlarmCrcUtil;
import com.evmero.hband.util.SpUtil;
import com.evmero.hband.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorldClockListActivity extends BaseActivity implements OnRecycleViewClickCallback {
    private String TAG = "WorldClockListActivity";
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.rvWorldClock)
    RecyclerView recyclerView;
    private WorldClockAdapter mAdapter;
    private Context mContext;
    CustomProgressDialog dialog;
    /**
     * Rows on screen, in display order; a read reply replaces its whole content, and confirmed
     * adds and deletes change it one row at a time.
     */
    private List<WorldClock> mListData = new ArrayList<>();

    @Override
    public View initVew() {
        mContext = getApplicationContext();
        return LayoutInflater.from(mContext).inflate(R.layout.activity_world_clock_list, null);
    }

    @Override
    public void initData() {
        initHeadView("世界时钟");
        dialog = new CustomProgressDialog(this);
        initAdapter();

        // The listener must be set before readWorldClock is called, or the read reply would have
        // no listener to reach.
        WorldClockHandler.Companion.getInstance().setListener(new WorldClockHandler.OnWorldClockOptListener() {
            @Override
            public void onWorldClockReadSuccess(List<WorldClock> list, int crc) {
                Logger.t(TAG).i("读取世界时钟返回：crc = " + crc);
                for (WorldClock w : list) {
                    Logger.t(TAG).i("读取世界时钟返回：" + w.toString());
                }
                // Clearing and then adding replaces the old rows, so rows removed on the device
                // disappear here too.
                mListData.clear();
                mListData.addAll(list);
                if (mListData.isEmpty()) {
                    ivEmpty.setVisibility(View.VISIBLE);
                } else {
                    ivEmpty.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                // The dialog shown after the read request closes here on success, or in
                // onWorldClockOptFailed on failure.
                dialog.disMissDialog();
            }

            @Override
            public void onWorldClockOptSuccess(WorldClockHandler.OnWorldClockOptListener.WorldClockOpt opt, int crc) {
                Logger.t(TAG).i("世界时钟操作成功：crc = " + crc + " opt = " + opt);
                dialog.disMissDialog();
                // A successful ADD appends the bean built in onActivityResult, and nothing is
                // appended when that bean is null. A successful DELETE removes the tapped row.
                if (opt == WorldClockHandler.OnWorldClockOptListener.WorldClockOpt.ADD) {
                    if (currentAddBean != null) {
                        mListData.add(currentAddBean);
                        ivEmpty.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (opt == WorldClockHandler.OnWorldClockOptListener.WorldClockOpt.DELETE) {
                    // currentDeleteBean is the last row tapped, so if two rows are tapped before
                    // the first reply arrives, only the second is removed.
                    mListData.remove(currentDeleteBean);
                    ivEmpty.setVisibility(mListData.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onWorldClockOptFailed(WorldClockHandler.OnWorldClockOptListener.WorldClockOpt opt) {
                Logger.t(TAG).i("世界时钟操作失败 opt = " + opt);
                dialog.disMissDialog();
            }
        });
        // The dialog is shown after the request is sent, and a reply callback closes it.
        WorldClockHandler.Companion.getInstance().readWorldClock(null);
        dialog.showNoTips();

        startTimerTick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks; otherwise the handler keeps rescheduling itself after the
        // activity is gone. The singleton's listener is dropped so no reply reaches this screen.
        stopTimerTick();
        WorldClockHandler.Companion.getInstance().setListener(null);
    }

    private void startTimerTick() {
        // Clearing pending messages first stops a second call from starting a second tick chain at
        // the same time.
        timerHandler.removeCallbacksAndMessages(null);
        // The first tick is 45 seconds away; after that, handleMessage reposts itself every 1000
        // ms.
        timerHandler.sendEmptyMessageDelayed(1, 45 * 1000);
    }

    private void stopTimerTick() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Bound to the main looper, so the adapter refresh in handleMessage runs on the UI thread.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled, and each one posts the next, so a single chain runs until
            // stopTimerTick clears it.
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new WorldClockAdapter(mListData, this);
        recyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, true);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Attaches the drag callback below so long-press dragging works on the list.
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Start position and last target of the current drag; they are read only by the log in
     * onSelectedChanged and reset to -1 when the drag ends.
     */
    int mFirstAdapterPosition = -1;
    int mLastAdapterPosition = -1;
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        /**
         * 开启拖动功能，长按item时系统会调用这个函数
         *
         * @param recyclerView Item所在的RecyclerView
         * @param viewHolder 需要拖动的item对应的ViewHolder
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Logger.t(TAG).i("getMovementFlags");
            // 设置上下可以拖动
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // With no swipe flags, ItemTouchHelper offers no swipe gesture, so only up and down
            // drags are possible.
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        /**
         * 删除
         * @param viewHolder 需要删除的item对应的ViewHolder
         * @param direction 滑动的方向，比如START和END
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            Logger.t(TAG).i("onSwiped");
            mListData.remove(viewHolder.getAdapterPosition());
            mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
        }

        /**
         * 拖动
         * @param viewHolder 拖动的视图
         * @param target 拖动经过的目标视图
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int adapterPosition = viewHolder.getAdapterPosition();
            int targetAdapterPosition = target.getAdapterPosition();
            // Only the first onMove of a drag records its start, because the field stays at -1
            // only until then.
            if (mFirstAdapterPosition == -1) {
                mFirstAdapterPosition = adapterPosition;
            }
            mLastAdapterPosition = targetAdapterPosition;
            Logger.t(TAG).i("onMove:" + "adapterPosition=" + adapterPosition + "," + "targetAdapterPosition=" + targetAdapterPosition);
            // Each onMove call swaps the two rows locally and sends the same pair to the device,
            // so a drag over several rows sends several move requests.
            Collections.swap(mListData, adapterPosition, targetAdapterPosition);
            WorldClockHandler.Companion.getInstance().moveWorldClock(adapterPosition, targetAdapterPosition);
            mAdapter.notifyItemMoved(adapterPosition, targetAdapterPosition);
            return false;
        }

        /**
         * 选中Item
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            Logger.t(TAG).i("onSelectedChanged:" + actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                Logger.t(TAG).i("onSelectedChanged:" + actionState + ",mFirstAdapterPosition=" + mFirstAdapterPosition + ",mLastAdapterPosition=" + mLastAdapterPosition);
                // Resetting to -1 lets the next drag record its own starting position.
                mFirstAdapterPosition = -1;
                mLastAdapterPosition = -1;
            }
        }
    });

    /**
     * Holds the clock sent by onActivityResult until the device confirms the ADD, and holds the
     * tapped clock until it confirms the DELETE.
     */
    WorldClock currentAddBean = null;
    WorldClock currentDeleteBean = null;
    private void saveContact() {
        StringBuilder cs = new StringBuilder();
        // Renumbers ids from 1 in list order, so three rows get ids 1, 2 and 3, and builds a
        // string from id, name and zone for each row.
        for (int i = 0; i < mListData.size(); i++) {
            WorldClock worldClock = mListData.get(i);
            worldClock.setId(i + 1);
            cs.append(worldClock.getId());
            cs.append(worldClock.getTimeZoneName());
            cs.append(worldClock.getTimeZone());
        }
        Gson gson = new Gson();
        String json = gson.toJson(mListData);
        // The whole list is stored as JSON under "world_clock_list".
        SpUtil.saveString(mContext, "world_clock_list", json);

        // The CRC16 is computed over the bytes of the joined id, name and zone string and saved
        // under "contact_crc_form_app".
        int alarmCrc16 = AlarmCrcUtil.getAlarmCrc16(cs.toString().getBytes());
        SpUtil.saveInt(mContext, "contact_crc_form_app", alarmCrc16);
    }

    @Override
    public void OnRecycleViewClick(int pos) {
        // Only asks the device to delete; the row leaves mListData when the device confirms.
        WorldClock worldClock = mListData.get(pos);
        // Remembered so the DELETE success callback knows which row to drop.
        currentDeleteBean = worldClock;
        WorldClockHandler.Companion.getInstance().deleteWorldClock(worldClock);
    }


    @OnClick({R.id.btnAdd})
    public void toAdd() {
        // Request code 1115 is not checked in onActivityResult; any result that returns data is
        // handled there.
        startActivityForResult(new Intent(this, WorldClockSettingActivity.class), 1115);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked; a returned Intent with a non-empty
        // TimeZoneName is enough to send an add.
        if (data != null) {

            String name = data.getStringExtra("TimeZoneName");
            int timeZone = data.getIntExtra("TimeZoneOffset", 0);
            // A missing offset defaults to 0. Otherwise the offset is multiplied by 60 here and
            // divided by 15 below, so an offset of 8 becomes 480 and then 32.
            timeZone *= 60;
            if (!TextUtils.isEmpty(name)) {
                int size = mListData.size();
                int currentSize = size + 1;
                // The new id is one past the current row count, so with two rows on screen the new
                // clock gets id 3.
                currentAddBean = new WorldClock(currentSize, timeZone / 15, name);
                Logger.t(TAG).e("新增世界时钟：worldClock = " + currentAddBean.toString());
                WorldClockHandler.Companion.getInstance().addWorldClock(currentAddBean);
            }
        }
    }

    @BindString(R.string.please_contact)
    String strWorldContact;

}
