/*
 * Binds BloodGlucoseDetectActivity in two stages. The superclass constructor binds the title-bar
 * fields. This class then binds the value, unit, info and progress views, wires five click
 * targets, and reads one color and eight strings. unbind clears this class's fields and listeners
 * before calling super.unbind() to clear the title bar.
 */
package com.evmero.hband.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.HomeCircleView;

public class BloodGlucoseDetectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodGlucoseDetectActivity target;

  /**
   * These views only carry click listeners and are held so unbind can remove them.
   */
  private View view_base_img_right;

  private View view_llBloodGlucoseBtn;

  private View view_llBloodGlucoseSettings;

  private View view_tvNormalModel;

  private View view_tvPrivateModel;

  @UiThread
  public BloodGlucoseDetectActivity_ViewBinding(BloodGlucoseDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodGlucoseDetectActivity_ViewBinding(final BloodGlucoseDetectActivity target, View source) {
    // Runs before anything else here, so baseImgRight is already set when this constructor adds
    // its own listener to the same view.
    super(target, source);

    this.target = target;

    View view;
    target.vBloodGlucosePrivateSettings = Utils.findRequiredView(source, R.id.llBloodGlucosePrivateSetting, "field 'vBloodGlucosePrivateSettings'");
    target.tvBGValue = Utils.findRequiredViewAsType(source, R.id.tvBGValue, "field 'tvBGValue'", TextView.class);
    target.tvBGUnit = Utils.findRequiredViewAsType(source, R.id.tvBGUnit, "field 'tvBGUnit'", TextView.class);
    target.tvDetectInfo = Utils.findRequiredViewAsType(source, R.id.tvDetectInfo, "field 'tvDetectInfo'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.middle_progress_tv, "field 'tvProgress'", TextView.class);
    // Looked up by cvBGDetect, the id the blood composition binding also uses for its ring.
    target.cvDetectProgress = Utils.findRequiredViewAsType(source, R.id.cvBGDetect, "field 'cvDetectProgress'", HomeCircleView.class);
    // ivStart is only a field here. Starting a test is wired to the llBloodGlucoseBtn container,
    // unlike the composition screen, where ivStart itself is clickable.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivBloodGlucoseDetect = Utils.findRequiredViewAsType(source, R.id.ivBloodGlucoseDetect, "field 'ivBloodGlucoseDetect'", ImageView.class);
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    view = Utils.findRequiredView(source, R.id.base_img_right, "method 'onClick'");
    view_base_img_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick() receives no view, and the title-bar icon is its only caller in this binding.
        target.onClick();
      }
    });
    // DebouncingOnClickListener filters rapid repeat taps, so one quick burst produces one
    // onBloodGlucoseBtnClick call.
    view = Utils.findRequiredView(source, R.id.llBloodGlucoseBtn, "method 'onBloodGlucoseBtnClick'");
    view_llBloodGlucoseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBloodGlucoseBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBloodGlucoseSettings, "method 'onBloodGlucoseSettingsClick'");
    view_llBloodGlucoseSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBloodGlucoseSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormalModel, "field 'tvNormalModel' and method 'onClickEvent'");
    // castView reuses the found view for the field after checking it is a TextView, so the field
    // and the listener refer to the same tab.
    target.tvNormalModel = Utils.castView(view, R.id.tvNormalModel, "field 'tvNormalModel'", TextView.class);
    view_tvNormalModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    // Both tabs share onClickEvent and are told apart by the view argument.
    view = Utils.findRequiredView(source, R.id.tvPrivateModel, "field 'tvPrivateModel' and method 'onClickEvent'");
    target.tvPrivateModel = Utils.castView(view, R.id.tvPrivateModel, "field 'tvPrivateModel'", TextView.class);
    view_tvPrivateModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });

    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    // The strings are read once here from the source view's resources, so a later change does not
    // reach these fields until the screen is bound again.
    Resources res = source.getContext().getResources();
    // toSettingTips comes from the glucose personal-setting text; the composition binding fills
    // its field of the same name from a different string resource.
    target.toSettingTips = res.getString(R.string.ai_blood_glucose_personal_setting_alert);
    target.titleBloodGlucoseTest = res.getString(R.string.ai_blood_glucose_test);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    target.mStrLowPower = res.getString(R.string.ai_ui_low_battery_remind_1);
    target.mStrUnSupport = res.getString(R.string.unsupport_function);
    target.mStrTesting = res.getString(R.string.watch_is_busy);
    target.mStrWearingError = res.getString(R.string.ai_temperature_des_2);
    target.mStrDeviceBusy = res.getString(R.string.ai_device_busy);
  }

  @Override
  public void unbind() {
    BloodGlucoseDetectActivity target = this.target;
    // A repeated unbind throws here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBloodGlucosePrivateSettings = null;
    target.tvBGValue = null;
    target.tvBGUnit = null;
    target.tvDetectInfo = null;
    target.tvProgress = null;
    target.cvDetectProgress = null;
    target.ivStart = null;
    target.ivBloodGlucoseDetect = null;
    target.vRoot = null;
    target.tvNormalModel = null;
    target.tvPrivateModel = null;

    // Detaching the listeners releases the references to target held by the anonymous classes.
    view_base_img_right.setOnClickListener(null);
    view_base_img_right = null;
    view_llBloodGlucoseBtn.setOnClickListener(null);
    view_llBloodGlucoseBtn = null;
    view_llBloodGlucoseSettings.setOnClickListener(null);
    view_llBloodGlucoseSettings = null;
    view_tvNormalModel.setOnClickListener(null);
    view_tvNormalModel = null;
    view_tvPrivateModel.setOnClickListener(null);
    view_tvPrivateModel = null;

    // Clears the title-bar fields last, reversing the constructor's order.
    super.unbind();
  }
}
