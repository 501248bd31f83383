/*
 * An expandable list that measures itself to its full content height. onMeasure swaps the height
 * spec for AT_MOST of a huge size, so every row is laid out and the list never needs to scroll.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在滚动布局里的可展开列表：按全部内容的高度显示，自己不滚动
 */
public class NonScrollExpandableListView extends ExpandableListView {

    public NonScrollExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by 2 keeps the size inside MeasureSpec's size bits, because the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
