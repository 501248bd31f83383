/*
 * Loading dialog built from dialog_custom_progress that a touch outside does not close.
 * disMissDialog dismisses it only while it is showing.
 */
package com.evmero.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmero.hband.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {
    private final TextView tvTips;

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom_progress);
        setCanceledOnTouchOutside(false);
        tvTips = findViewById(R.id.tvTips);
    }

    /**
     * 只显示转圈，不显示文字
     */
    public void showNoTips() {
        // Nothing here makes tvTips visible again, so later show() calls on this dialog also show
        // no text.
        tvTips.setVisibility(View.GONE);
        show();
    }

    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
