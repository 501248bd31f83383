/*
 * Draws a one-pixel divider after each visible item of a RecyclerView, vertical or horizontal.
 * getItemOffsets reserves that pixel after every item, so the line never overlaps content. onDraw
 * paints a rectangle into the reserved gap within the parent padding, optionally skipping the last
 * attached child.
 */
package com.evmero.hband.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.hband.R;

/**
 * 列表分割线（1像素）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final boolean isDrawLast;
    private final Paint mPaint = new Paint();

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param isDrawLast  最后一项后面是否也画分割线
     */
    public DividerItemDecoration(Context context, int orientation, boolean isDrawLast) {
        this.mOrientation = orientation;
        this.isDrawLast = isDrawLast;
        // Resources.getColor with a theme argument exists only from API 23.
        mPaint.setColor(context.getResources().getColor(R.color.divider, null));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // One pixel below each item for vertical lists; horizontal lists reserve it to the
            // right instead.
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Counts the children attached now, not adapter items, so the one skipped is the last
        // child laid out. With no children the count is -1 and the loop does not run.
        int count = isDrawLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line spans the parent width minus its side padding, from the child's bottom
                // edge to one pixel below it.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
