/*
 * Static helpers for the UI layer: lenient integer parsing, status-bar color, drawing views into
 * white-backed bitmaps for sharing, stacking two bitmaps, and reading the imperial-length setting.
 */
package com.evmero.hband.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class BaseUtil {

    /**
     * 字符串转整数，不是数字时返回0
     */
    public static int getInterValue(String value) {
        // trim allows surrounding spaces, so " 12 " gives 12; null, empty or non-integer input
        // such as "1.5" is caught and gives 0.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 状态栏颜色
     */
    public static void setWindowStatusColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 把一个已布局的View画成图片（分享用）
     */
    public static Bitmap getViewBitmap(View view) {
        // Width and height are raised to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which a view not yet laid out reports; the white fill replaces transparent areas.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 滚动View按全部内容的高度截图
     */
    public static Bitmap getNetScrollViewBitMap(NestedScrollView scrollView) {
        // Summing the child heights sizes the bitmap to the whole scrollable content rather than
        // the visible viewport.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图
     */
    public static Bitmap combineBitmap(Bitmap top, Bitmap bottom) {
        // Width is the wider of the two, so 720x400 over 600x300 gives 720x700. bottom starts at y
        // equal to the top's height, and the strip beside the narrower image stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()), top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return bitmap;
    }

    /**
     * 长度单位是否英制（英里）
     */
    public static boolean isOpenLengthInch(Context context) {
        return SpUtil.getBoolean(context, "is_open_length_inch", false);
    }
}
