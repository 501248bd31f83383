/*
 * Runs the same startup for every screen. onCreate inflates the shared frame with the title bar
 * and adds the subclass's view from initVew into base_container at full size. It then binds
 * annotated fields with ButterKnife and calls initData. The order matters: bind runs after the
 * content is added, so fields in both the frame and the subclass view can be found, and initData
 * can use them.
 */
package com.evmero.hband.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import solid.ren.skinlibrary.base.SkinBaseActivity;

import com.evmero.hband.R;

/**
 * 所有页面的基类：顶部标题栏 + 内容（initVew），绑定控件后调用 initData；控件一直绑定到页面销毁之后，
 * 子类的 onDestroy 在 super.onDestroy() 之后仍可使用
 */
public abstract class BaseActivity extends SkinBaseActivity {
    protected View mHeadLayout;
    TextView mHeadTitle;
    ImageView mHeadBack;
    protected ImageView baseImgRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        FrameLayout container = findViewById(R.id.base_container);
        container.addView(initVew(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        initData();
    }

    public abstract View initVew();

    public abstract void initData();

    /**
     * 设置标题，左边返回键关闭页面
     */
    public void initHeadView(String title) {
        mHeadTitle.setText(title);
        mHeadBack.setOnClickListener(v -> finish());
    }
}
