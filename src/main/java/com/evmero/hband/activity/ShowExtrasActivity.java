/*
 * Base for placeholder screens that show a title and list every Intent extra, one key = value line
 * per entry. Subclasses supply only the title.
 */
package com.evmero.hband.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmero.hband.R;

import java.util.Arrays;

/**
 * 只作为跳转目标的页面（其功能不在本应用里）：标题和打开时带的参数
 */
public abstract class ShowExtrasActivity extends BaseActivity {
    TextView tvExtras;

    /**
     * 标题：这个页面是什么
     */
    protected abstract String getHeadTitle();

    @Override
    public View initVew() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_show_extras, null);
        tvExtras = view.findViewById(R.id.tvExtras);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getHeadTitle());
        StringBuilder sb = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An int array is printed element by element, such as [1, 2], and other values use
                // their own toString. When there are no extras the text stays empty.
                sb.append(key).append(" = ").append(value instanceof int[] ? Arrays.toString((int[]) value) : value).append('\n');
            }
        }
        tvExtras.setText(sb.toString());
    }
}
