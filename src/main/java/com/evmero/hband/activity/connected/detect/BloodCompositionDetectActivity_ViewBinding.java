/*
 * Binds BloodCompositionDetectActivity in two stages. The superclass constructor first binds the
 * shared title-bar fields. This class then binds the result, unit and progress views, the mode
 * tabs and the layout groups, wires five click targets, and reads one color and nine strings.
 * unbind clears its own fields and listeners and then calls super.unbind(), so the two stages are
 * undone in reverse order. Each class keeps its own target field, so each half checks and clears
 * only its own part.
 */
package com.evmero.hband.activity.connected.detect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.font.Dincondmediumfont;
import com.evmero.hband.view.HomeCircleView;

public class BloodCompositionDetectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private BloodCompositionDetectActivity target;

  /**
   * These clicked views are kept only so unbind can detach their listeners.
   */
  private View view_base_img_right;

  private View view_ivStart;

  private View view_btRight;

  private View view_tvNormalModel;

  private View view_tvPrivateModel;

  @UiThread
  public BloodCompositionDetectActivity_ViewBinding(BloodCompositionDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodCompositionDetectActivity_ViewBinding(final BloodCompositionDetectActivity target, View source) {
    // Must come first. Java requires it, and it fills mHeadLayout, mHeadTitle, mHeadBack and
    // baseImgRight before this class adds its own listeners.
    super(target, source);

    this.target = target;

    View view;
    target.vRoot = Utils.findRequiredView(source, R.id.vRoot, "field 'vRoot'");
    target.ivBloodCompositionDetect = Utils.findRequiredViewAsType(source, R.id.ivBloodCompositionDetect, "field 'ivBloodCompositionDetect'", ImageView.class);
    // The progress ring is looked up by the cvBGDetect id, the same id the blood glucose binding
    // uses for its ring.
    target.cvDetectProgress = Utils.findRequiredViewAsType(source, R.id.cvBGDetect, "field 'cvDetectProgress'", HomeCircleView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.middle_progress_tv, "field 'tvProgress'", TextView.class);
    // The five value fields are Dincondmediumfont views, so a view of another type under these ids
    // makes the type check throw.
    target.tvUricAcidValue = Utils.findRequiredViewAsType(source, R.id.tvUricAcidValue, "field 'tvUricAcidValue'", Dincondmediumfont.class);
    target.tvTCHOValue = Utils.findRequiredViewAsType(source, R.id.tvTCHOValue, "field 'tvTCHOValue'", Dincondmediumfont.class);
    target.tvTAGValue = Utils.findRequiredViewAsType(source, R.id.tvTAGValue, "field 'tvTAGValue'", Dincondmediumfont.class);
    target.tvHDLValue = Utils.findRequiredViewAsType(source, R.id.tvHDLValue, "field 'tvHDLValue'", Dincondmediumfont.class);
    target.tvLDLValue = Utils.findRequiredViewAsType(source, R.id.tvLDLValue, "field 'tvLDLValue'", Dincondmediumfont.class);
    target.tvUricAcidValueUnit = Utils.findRequiredViewAsType(source, R.id.tvUricAcidValueUnit, "field 'tvUricAcidValueUnit'", TextView.class);
    target.tvTCHOValueUnit = Utils.findRequiredViewAsType(source, R.id.tvTCHOValueUnit, "field 'tvTCHOValueUnit'", TextView.class);
    target.tvTAGValueUnit = Utils.findRequiredViewAsType(source, R.id.tvTAGValueUnit, "field 'tvTAGValueUnit'", TextView.class);
    target.tvHDLValueUnit = Utils.findRequiredViewAsType(source, R.id.tvHDLValueUnit, "field 'tvHDLValueUnit'", TextView.class);
    target.tvLDLValueUnit = Utils.findRequiredViewAsType(source, R.id.tvLDLValueUnit, "field 'tvLDLValueUnit'", TextView.class);
    target.tvDetectInfo = Utils.findRequiredViewAsType(source, R.id.tvDetectInfo, "field 'tvDetectInfo'", TextView.class);
    // gpDetectResult is a ConstraintLayout Group, so changing its visibility shows or hides all
    // the views it references together.
    target.gpDetectResult = Utils.findRequiredViewAsType(source, R.id.gpDetectResult, "field 'gpDetectResult'", Group.class);
    target.llTestModel = Utils.findRequiredView(source, R.id.llTestModel, "field 'llTestModel'");
    target.vBloodCompositionPrivateSetting = Utils.findRequiredView(source, R.id.llBloodCompositionPrivateSetting, "field 'vBloodCompositionPrivateSetting'");
    // The superclass also binds this right title-bar icon as baseImgRight; here it only gets a
    // click listener that calls onClick().
    view = Utils.findRequiredView(source, R.id.base_img_right, "method 'onClick'");
    view_base_img_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStart, "field 'ivStart' and method 'onBloodGlucoseBtnClick'");
    // castView checks that the already found view is an ImageView, so one lookup serves both the
    // field and the click handler.
    target.ivStart = Utils.castView(view, R.id.ivStart, "field 'ivStart'", ImageView.class);
    view_ivStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBloodGlucoseBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btRight, "method 'onBloodGlucoseSettingsClick'");
    view_btRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onBloodGlucoseSettingsClick takes no argument, so the clicked view is not passed on.
        target.onBloodGlucoseSettingsClick();
      }
    });
    // Both mode tabs call onClickEvent with the clicked view, which is how that method can tell
    // the normal tab from the private tab.
    view = Utils.findRequiredView(source, R.id.tvNormalModel, "field 'tvNormalModel' and method 'onClickEvent'");
    target.tvNormalModel = Utils.castView(view, R.id.tvNormalModel, "field 'tvNormalModel'", TextView.class);
    view_tvNormalModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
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
    // The color and strings are resolved once at bind time from the source view's resources, so
    // they follow the configuration active when the screen was bound.
    target.white = ContextCompat.getColor(context, R.color.white);
    Resources res = source.getContext().getResources();
    target.mStrDeviceBusy = res.getString(R.string.ai_device_busy);
    target.mStrWearingError = res.getString(R.string.ai_temperature_des_2);
    target.mStrTesting = res.getString(R.string.watch_is_busy);
    target.mStrLowPower = res.getString(R.string.ai_ui_low_battery_remind_1);
    target.mStrUnSupport = res.getString(R.string.unsupport_function);
    target.toSettingTips = res.getString(R.string.ai_blood_comonent_private_mode);
    target.mIsReading = res.getString(R.string.command_ble_device_isreading);
    // This screen holds both its own title and the glucose test title, in separate fields.
    target.mStrTitle = res.getString(R.string.ai_blood_components_test);
    target.titleBloodGlucoseTest = res.getString(R.string.ai_blood_glucose_test);
  }

  @Override
  public void unbind() {
    BloodCompositionDetectActivity target = this.target;
    // Checked before anything is cleared, so a second call throws here and never reaches
    // super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRoot = null;
    target.ivBloodCompositionDetect = null;
    target.cvDetectProgress = null;
    target.tvProgress = null;
    target.tvUricAcidValue = null;
    target.tvTCHOValue = null;
    target.tvTAGValue = null;
    target.tvHDLValue = null;
    target.tvLDLValue = null;
    target.tvUricAcidValueUnit = null;
    target.tvTCHOValueUnit = null;
    target.tvTAGValueUnit = null;
    target.tvHDLValueUnit = null;
    target.tvLDLValueUnit = null;
    target.tvDetectInfo = null;
    target.gpDetectResult = null;
    target.llTestModel = null;
    target.vBloodCompositionPrivateSetting = null;
    target.ivStart = null;
    target.tvNormalModel = null;
    target.tvPrivateModel = null;

    // Removing the listeners drops the captured target from views that may outlive this binding.
    view_base_img_right.setOnClickListener(null);
    view_base_img_right = null;
    view_ivStart.setOnClickListener(null);
    view_ivStart = null;
    view_btRight.setOnClickListener(null);
    view_btRight = null;
    view_tvNormalModel.setOnClickListener(null);
    view_tvNormalModel = null;
    view_tvPrivateModel.setOnClickListener(null);
    view_tvPrivateModel = null;

    // Runs last, so the title-bar fields are cleared after this class's own fields. The superclass
    // throws separately if its part was already cleared.
    super.unbind();
  }
}
