/*
 * Binds the blood glucose private settings screen. Three plain text views and an error tip are
 * bound by type only. Six meal time views of the custom font class are each found, cast, stored on
 * the activity and routed through debouncing listeners to the shared onTVClick handler. The save
 * button is routed to onSave instead. Two error strings are loaded from resources into the
 * activity. unbind clears every view field, detaches all seven listeners and then defers to the
 * base binding.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.font.Dincondmediumfont;

public class BloodGlucosePrivateSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind; a null value here marks the binding as already released.
   */
  private BloodGlucosePrivateSettingActivity target;

  /**
   * Each view_ field holds a clickable view so that unbind can remove its listener after the
   * activity's own field is nulled.
   */
  private View view_tvBreakfastBefore;

  private View view_tvBreakfastAfter;

  private View view_tvLunchBefore;

  private View view_tvLunchAfter;

  private View view_tvDinnerBefore;

  private View view_tvDinnerAfter;

  private View view_btnSave;

  @UiThread
  public BloodGlucosePrivateSettingActivity_ViewBinding(BloodGlucosePrivateSettingActivity target) {
    // Searches from the window decor view, so all these ids must exist in the activity's inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodGlucosePrivateSettingActivity_ViewBinding(final BloodGlucosePrivateSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views with no handler are bound by type only; a missing id or a view of another class throws
    // here rather than later.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tvErrorTips, "field 'tvErrorTips'", TextView.class);
    // The six meal views share one handler, so onTVClick must tell them apart by the clicked view
    // it is given.
    view = Utils.findRequiredView(source, R.id.tvBreakfastBefore, "field 'tvBreakfastBefore' and method 'onTVClick'");
    // castView requires the custom font class, so swapping this view for a plain TextView in the
    // layout makes binding throw.
    target.tvBreakfastBefore = Utils.castView(view, R.id.tvBreakfastBefore, "field 'tvBreakfastBefore'", Dincondmediumfont.class);
    view_tvBreakfastBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBreakfastAfter, "field 'tvBreakfastAfter' and method 'onTVClick'");
    target.tvBreakfastAfter = Utils.castView(view, R.id.tvBreakfastAfter, "field 'tvBreakfastAfter'", Dincondmediumfont.class);
    view_tvBreakfastAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLunchBefore, "field 'tvLunchBefore' and method 'onTVClick'");
    target.tvLunchBefore = Utils.castView(view, R.id.tvLunchBefore, "field 'tvLunchBefore'", Dincondmediumfont.class);
    view_tvLunchBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLunchAfter, "field 'tvLunchAfter' and method 'onTVClick'");
    target.tvLunchAfter = Utils.castView(view, R.id.tvLunchAfter, "field 'tvLunchAfter'", Dincondmediumfont.class);
    view_tvLunchAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDinnerBefore, "field 'tvDinnerBefore' and method 'onTVClick'");
    target.tvDinnerBefore = Utils.castView(view, R.id.tvDinnerBefore, "field 'tvDinnerBefore'", Dincondmediumfont.class);
    view_tvDinnerBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDinnerAfter, "field 'tvDinnerAfter' and method 'onTVClick'");
    target.tvDinnerAfter = Utils.castView(view, R.id.tvDinnerAfter, "field 'tvDinnerAfter'", Dincondmediumfont.class);
    view_tvDinnerAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTVClick(clicked);
      }
    });
    // Save goes to a separate handler, onSave, rather than to onTVClick.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view_btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSave(clicked);
      }
    });

    // Both messages are resolved once here and stay fixed in the activity's fields for the life of
    // this binding.
    Resources res = source.getContext().getResources();
    target.strError1 = res.getString(R.string.ai_blood_glucose_setting_samemeal_error);
    target.strError2 = res.getString(R.string.ai_blood_glucose_setting_diffmeal_error);
  }

  @Override
  public void unbind() {
    BloodGlucosePrivateSettingActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv0 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvErrorTips = null;
    target.tvBreakfastBefore = null;
    target.tvBreakfastAfter = null;
    target.tvLunchBefore = null;
    target.tvLunchAfter = null;
    target.tvDinnerBefore = null;
    target.tvDinnerAfter = null;
    target.btnSave = null;

    // Listeners are removed in the order they were attached. Each one captures the activity, so
    // leaving one set would keep the activity reachable from its view.
    view_tvBreakfastBefore.setOnClickListener(null);
    view_tvBreakfastBefore = null;
    view_tvBreakfastAfter.setOnClickListener(null);
    view_tvBreakfastAfter = null;
    view_tvLunchBefore.setOnClickListener(null);
    view_tvLunchBefore = null;
    view_tvLunchAfter.setOnClickListener(null);
    view_tvLunchAfter = null;
    view_tvDinnerBefore.setOnClickListener(null);
    view_tvDinnerBefore = null;
    view_tvDinnerAfter.setOnClickListener(null);
    view_tvDinnerAfter = null;
    view_btnSave.setOnClickListener(null);
    view_btnSave = null;

    // Base bindings are released last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
