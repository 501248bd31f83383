/*
 * A wheel picker that draws the selected item centred, with one neighbour above and one below,
 * wrapping from last to first. A drag moves the selection by one item per item height, measured
 * from where the finger went down, and on release reports the item to the OnItemSelectedListener.
 * setSelected and setData change the selection without reporting. Item height is twice the text
 * size, so the text size controls both spacing and drag distance.
 */
package com.evmero.hband.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：中间一项为选中项，上下各显示一项；上下拖动换项，松手时回调选中项
 */
public class LoopView extends View {
    private final List<String> mData = new ArrayList<>();
    /**
     * Always a valid index into mData while the list is non-empty: setData resets it to 0, and
     * touch handling wraps it with floorMod.
     */
    private int mSelectedIndex = 0;
    private int mCenterTextColor = Color.BLACK;
    private int mOuterTextColor = Color.GRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener mListener;
    /**
     * These record where the drag started. Each move recomputes the index from this point instead
     * of stepping from the last move.
     */
    private float mDownY;
    private int mDownIndex;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        // The reset stops an old index from pointing past a shorter list, so callers select an
        // item after setting data.
        mSelectedIndex = 0;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        mOuterTextColor = color;
        invalidate();
    }

    /**
     * @param size sp
     */
    public void setTextSize(float size) {
        // Converts sp to pixels with the display metrics. At density 2 and font scale 1, 16 sp
        // gives 32 px, so items are 64 px apart.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    /**
     * 选中文字为 item 的一项（不回调）；没有这一项时不变
     */
    public void setSelected(String item) {
        // indexOf matches by equals; if the list holds duplicates, the first one is picked.
        int index = mData.indexOf(item);
        if (index >= 0) {
            mSelectedIndex = index;
            invalidate();
        }
    }

    /**
     * 当前选中项，没有数据时为 null
     */
    public String getSelectedItem() {
        return mData.isEmpty() ? null : mData.get(mSelectedIndex);
    }

    public void setOnSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float getItemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            // Returning false when there is no data lets the touch go to the parent views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownIndex = mSelectedIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 向上拖动一项的高度选中下一项，首尾循环
                int offset = Math.round((mDownY - event.getY()) / getItemHeight());
                // For example, with a 48 px item height and the finger 100 px higher, 100/48 ≈
                // 2.08 rounds to 2; at index 9 of 10 items, (9+2) mod 10 gives 1. floorMod turns a
                // downward drag from index 0 into the last index instead of a negative one.
                mSelectedIndex = Math.floorMod(mDownIndex + offset, mData.size());
                invalidate();
                // Only the release reports a selection; moves just redraw.
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onSelect(mData.get(mSelectedIndex));
                }
                return true;
        }
        // Other actions, including ACTION_CANCEL, go to View's handler. A cancelled drag keeps the
        // selection from its last move but reports nothing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData.isEmpty()) {
            return;
        }
        // Shifting the baseline by half of ascent plus descent puts the text's vertical middle at
        // the view centre.
        float centerY = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = -1; i <= 1; i++) {
            mPaint.setColor(i == 0 ? mCenterTextColor : mOuterTextColor);
            // Neighbours wrap too, so a single-item list shows that item in all three rows.
            String text = mData.get(Math.floorMod(mSelectedIndex + i, mData.size()));
            canvas.drawText(text, getWidth() / 2f, centerY + i * getItemHeight(), mPaint);
        }
    }
}
