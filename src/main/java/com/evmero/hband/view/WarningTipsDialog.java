/*
 * Confirmation dialog from dialog_warning_tips. Its four TextViews are public fields that callers
 * use directly, and setTips fills the title and content in one call.
 */
package com.evmero.hband.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.evmero.hband.R;

/**
 * 提示对话框：标题、内容、取消和确定；按钮的文字和点击由调用者设置
 */
public class WarningTipsDialog extends Dialog {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvCancel;
    public TextView tvConfirm;

    public WarningTipsDialog(Context context) {
        super(context);
        // setContentView must come before the findViewById calls, or the lookups cannot find the
        // views.
        setContentView(R.layout.dialog_warning_tips);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
    }

    public void setTips(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    /**
     * Dismisses only while showing, so calling this on a hidden dialog does nothing.
     */
    public void disMissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
