/*
 * Binds LowPowerSettingActivity to views under a root view. It sets seven LoopView pickers and
 * four text views, wires three buttons to the activity's read, open and close methods, and
 * resolves two colors once. unbind reverses every step, clearing the fields and removing the
 * listeners it set. Unlike the detect screens' bindings, it does not extend
 * BaseActivity_ViewBinding, so it binds none of BaseActivity's title-bar fields.
 */
package com.evmero.hband.activity.connected.backdoor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.view.wheelview.LoopView;

public class LowPowerSettingActivity_ViewBinding implements Unbinder {
  private LowPowerSettingActivity target;

  /**
   * These clicked views are kept only so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View view7f09080d;

  private View view7f0908e6;

  private View view7f0908e5;

  @UiThread
  public LowPowerSettingActivity_ViewBinding(LowPowerSettingActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowPowerSettingActivity_ViewBinding(final LowPowerSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mLooperNotify = Utils.findRequiredViewAsType(source, R.id.lowpower_notify, "field 'mLooperNotify'", LoopView.class);
    target.mLooperTrunwrister = Utils.findRequiredViewAsType(source, R.id.lowpower_trunwrister, "field 'mLooperTrunwrister'", LoopView.class);
    target.mLooperNormallight = Utils.findRequiredViewAsType(source, R.id.lowpower_normallight, "field 'mLooperNormallight'", LoopView.class);
    target.mLooperScreenlevel = Utils.findRequiredViewAsType(source, R.id.lowpower_screenlevel, "field 'mLooperScreenlevel'", LoopView.class);
    target.mLooperShockdelay = Utils.findRequiredViewAsType(source, R.id.lowpower_shockdelay, "field 'mLooperShockdelay'", LoopView.class);
    target.mLooperShocklevel = Utils.findRequiredViewAsType(source, R.id.lowpower_shocklevel, "field 'mLooperShocklevel'", LoopView.class);
    target.mLooperShocktime = Utils.findRequiredViewAsType(source, R.id.lowpower_shocktime, "field 'mLooperShocktime'", LoopView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.head_tv_center, "field 'tvHead'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tvSupport'", TextView.class);
    target.tvReading = Utils.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    // The quoted text names the method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.lowpower_read, "method 'readLowPower'");
    view7f09080d = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // readLowPower once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.readLowPower(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lowpower_open, "method 'settingLowPower'");
    view7f0908e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settingLowPower(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lowpower_close, "method 'settingLowPowerClose'");
    view7f0908e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.settingLowPowerClose(clicked);
      }
    });

    // The colors are read once from the source view's context and stored as plain ints.
    Context context = source.getContext();
    target.textOne = ContextCompat.getColor(context, R.color.text_one);
    target.textSecond = ContextCompat.getColor(context, R.color.text_second);
  }

  @Override
  public void unbind() {
    LowPowerSettingActivity target = this.target;
    // A second call throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLooperNotify = null;
    target.mLooperTrunwrister = null;
    target.mLooperNormallight = null;
    target.mLooperScreenlevel = null;
    target.mLooperShockdelay = null;
    target.mLooperShocklevel = null;
    target.mLooperShocktime = null;
    target.tvHead = null;
    target.tvSupport = null;
    target.tvReading = null;
    target.tvSetting = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // classes that captured target.
    view7f09080d.setOnClickListener(null);
    view7f09080d = null;
    view7f0908e6.setOnClickListener(null);
    view7f0908e6 = null;
    view7f0908e5.setOnClickListener(null);
    view7f0908e5 = null;
  }
}
