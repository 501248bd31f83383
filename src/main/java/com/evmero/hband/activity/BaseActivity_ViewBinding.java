/*
 * Connects BaseActivity's title-bar fields to views found under a root view and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as that root. Subclass
 * bindings call the two-argument constructor first and then bind their own fields.
 */
package com.evmero.hband.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmero.hband.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source, and the quoted text names the field
    // in that error.
    target.mHeadLayout = Utils.findRequiredView(source, R.id.base_head, "field 'mHeadLayout'");
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadBack = Utils.findRequiredViewAsType(source, R.id.base_img_left, "field 'mHeadBack'", ImageView.class);
    target.baseImgRight = Utils.findRequiredViewAsType(source, R.id.base_img_right, "field 'baseImgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLayout = null;
    target.mHeadTitle = null;
    target.mHeadBack = null;
    target.baseImgRight = null;
  }
}
