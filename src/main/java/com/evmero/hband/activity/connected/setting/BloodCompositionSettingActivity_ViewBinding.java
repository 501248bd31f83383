/*
 * Binds the blood composition settings screen to its layout. The constructor finds each required
 * view under the source root, casts it to the type of the matching field and stores it on the
 * activity. It routes the save button through a debouncing listener to onClickEvent and loads the
 * display strings from resources into the activity's string fields. unbind reverses this: it nulls
 * the view fields, detaches the click listener and then hands off to the base binding. The base
 * binding's constructor runs first, so its bindings already exist before these are added.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class BloodCompositionSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields receive the views; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private BloodCompositionSettingActivity target;

  /**
   * Kept apart from target.btnSave so unbind can still remove the listener after the activity
   * field has been cleared.
   */
  private View view_btnSave;

  @UiThread
  public BloodCompositionSettingActivity_ViewBinding(BloodCompositionSettingActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodCompositionSettingActivity_ViewBinding(final BloodCompositionSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text only
    // names the field in that error message.
    target.etUricAcid = Utils.findRequiredViewAsType(source, R.id.etUricAcid, "field 'etUricAcid'", EditText.class);
    target.tvErrorTipsUricAcid = Utils.findRequiredViewAsType(source, R.id.tvErrorTipsUricAcid, "field 'tvErrorTipsUricAcid'", TextView.class);
    target.tvUricAcidUnit = Utils.findRequiredViewAsType(source, R.id.tvUricAcidUnit, "field 'tvUricAcidUnit'", TextView.class);
    target.etTCHO = Utils.findRequiredViewAsType(source, R.id.etTCHO, "field 'etTCHO'", EditText.class);
    target.tvErrorTipsTCHO = Utils.findRequiredViewAsType(source, R.id.tvErrorTipsTCHO, "field 'tvErrorTipsTCHO'", TextView.class);
    target.tvTCHOUnit = Utils.findRequiredViewAsType(source, R.id.tvTCHOUnit, "field 'tvTCHOUnit'", TextView.class);
    target.etTAG = Utils.findRequiredViewAsType(source, R.id.etTAG, "field 'etTAG'", EditText.class);
    target.tvErrorTipsTAG = Utils.findRequiredViewAsType(source, R.id.tvErrorTipsTAG, "field 'tvErrorTipsTAG'", TextView.class);
    target.tvTAGUnit = Utils.findRequiredViewAsType(source, R.id.tvTAGUnit, "field 'tvTAGUnit'", TextView.class);
    target.etHDL = Utils.findRequiredViewAsType(source, R.id.etHDL, "field 'etHDL'", EditText.class);
    target.tvErrorTipsHDL = Utils.findRequiredViewAsType(source, R.id.tvErrorTipsHDL, "field 'tvErrorTipsHDL'", TextView.class);
    target.tvHDLUnit = Utils.findRequiredViewAsType(source, R.id.tvHDLUnit, "field 'tvHDLUnit'", TextView.class);
    target.etLDL = Utils.findRequiredViewAsType(source, R.id.etLDL, "field 'etLDL'", EditText.class);
    target.tvErrorTipsLDL = Utils.findRequiredViewAsType(source, R.id.tvErrorTipsLDL, "field 'tvErrorTipsLDL'", TextView.class);
    target.tvLDLUnit = Utils.findRequiredViewAsType(source, R.id.tvLDLUnit, "field 'tvLDLUnit'", TextView.class);
    target.tvPrivateModel = Utils.findRequiredViewAsType(source, R.id.tvPrivateModel, "field 'tvPrivateModel'", TextView.class);
    // Found as a plain View first so the same instance can be cast into the field and also kept
    // for removing the listener later.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickEvent'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view_btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });

    // These strings are read once at bind time, so the fields keep the values resolved for the
    // configuration that was active then.
    Resources res = source.getContext().getResources();
    target.strPrivateModelTips = res.getString(R.string.ai_common_personal_value_input_tip);
    target.mContent = res.getString(R.string.bp_setting_content);
    target.mSaveText = res.getString(R.string.bp_setting_but);
    target.mModelNormal = res.getString(R.string.bp_setting_content_normal);
    target.mModelPrivate = res.getString(R.string.bp_setting_content_private);
    target.mStrHeadTitle = res.getString(R.string.ai_blood_comonent_private_mode);
    target.mWaringTip = res.getString(R.string.bp_setting_warning_tip);
    target.isNotConnected = res.getString(R.string.command_ble_disconnect_toast);
  }

  @Override
  public void unbind() {
    BloodCompositionSettingActivity target = this.target;
    // Guards against a double unbind; this.target is cleared right away, so a repeat call takes
    // this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUricAcid = null;
    target.tvErrorTipsUricAcid = null;
    target.tvUricAcidUnit = null;
    target.etTCHO = null;
    target.tvErrorTipsTCHO = null;
    target.tvTCHOUnit = null;
    target.etTAG = null;
    target.tvErrorTipsTAG = null;
    target.tvTAGUnit = null;
    target.etHDL = null;
    target.tvErrorTipsHDL = null;
    target.tvHDLUnit = null;
    target.etLDL = null;
    target.tvErrorTipsLDL = null;
    target.tvLDLUnit = null;
    target.tvPrivateModel = null;
    target.btnSave = null;

    // Detaching the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep holding.
    view_btnSave.setOnClickListener(null);
    view_btnSave = null;

    super.unbind();
  }
}
