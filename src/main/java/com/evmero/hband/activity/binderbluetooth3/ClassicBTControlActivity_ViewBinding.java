/*
 * Finds the activity's status and button views by id, stores them on the activity, and routes
 * clicks on both buttons to onBTOptBtnClick. unbind clears those fields and listeners, and a
 * second unbind throws.
 */
package com.evmero.hband.activity.binderbluetooth3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class ClassicBTControlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassicBTControlActivity target;

  private View view7f09013e;

  private View view7f090138;

  @UiThread
  public ClassicBTControlActivity_ViewBinding(ClassicBTControlActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassicBTControlActivity_ViewBinding(final ClassicBTControlActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing, so a layout without these views fails at bind
    // time.
    target.tvBTStatus = Utils.findRequiredViewAsType(source, R.id.tvBTStatus, "field 'tvBTStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBTOpt, "field 'btnBTOpt' and method 'onBTOptBtnClick'");
    target.btnBTOpt = Utils.castView(view, R.id.btnBTOpt, "field 'btnBTOpt'", Button.class);
    // The clicked views are kept so that unbind can detach their listeners later.
    view7f09013e = view;
    // The debouncing listener drops rapid repeat clicks, which adds to the OPENING guard in the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBTOptBtnClick(clicked);
      }
    });
    target.tv2Setting = Utils.findRequiredViewAsType(source, R.id.tv2Setting, "field 'tv2Setting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn2Setting, "field 'btn2Setting' and method 'onBTOptBtnClick'");
    target.btn2Setting = Utils.castView(view, R.id.btn2Setting, "field 'btn2Setting'", Button.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBTOptBtnClick(clicked);
      }
    });
    target.vLoading = Utils.findRequiredView(source, R.id.clLoading, "field 'vLoading'");
    target.cl2SettingBT = Utils.findRequiredView(source, R.id.cl2SettingBT, "field 'cl2SettingBT'");
  }

  @Override
  public void unbind() {
    ClassicBTControlActivity target = this.target;
    // Makes a double unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBTStatus = null;
    target.btnBTOpt = null;
    target.tv2Setting = null;
    target.btn2Setting = null;
    target.vLoading = null;
    target.cl2SettingBT = null;

    // Removing the listeners stops the views from holding the activity through the click closures.
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;

    super.unbind();
  }
}
