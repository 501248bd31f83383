/*
 * Binds the blood glucose history screen. The constructor finds the scroll view, header layout,
 * value labels, glucose view, auto detect toggle, date label, statistics labels and expandable
 * list. It attaches debouncing click listeners that forward the right header image, the calendar
 * icon and the left and right date arrows to their handlers. It also reads a header colour and two
 * strings from resources. unbind clears every view field, detaches the four listeners and finally
 * releases the base binding.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.evmero.hband.view.BloodGlucoseView;
import com.evmero.hband.view.NonScrollExpandableListView;

public class BloodGlucoseHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BloodGlucoseHistoryActivity target;

  /**
   * Only a listener is bound for this view and the activity has no field for it, so this reference
   * is the only way unbind can detach it.
   */
  private View view_base_img_right;

  private View view_ivCalendar;

  private View view_ivDateLeft;

  private View view_ivDateRight;

  @UiThread
  public BloodGlucoseHistoryActivity_ViewBinding(BloodGlucoseHistoryActivity target) {
    // Defaults the search root to the window decor view, so the ids can be anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodGlucoseHistoryActivity_ViewBinding(final BloodGlucoseHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsvBloodGlucose, "field 'nestedScrollView'", NestedScrollView.class);
    // headLayout is bound without a cast, so any View type satisfies it.
    target.headLayout = Utils.findRequiredView(source, R.id.clHeader, "field 'headLayout'");
    target.tvBGValue = Utils.findRequiredViewAsType(source, R.id.tvBGValue, "field 'tvBGValue'", TextView.class);
    target.bgVIEW = Utils.findRequiredViewAsType(source, R.id.bgVIEW, "field 'bgVIEW'", BloodGlucoseView.class);
    target.tbAutoDetect = Utils.findRequiredViewAsType(source, R.id.tbAutoDetect, "field 'tbAutoDetect'", ToggleButton.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvMaxValue = Utils.findRequiredViewAsType(source, R.id.tvMaxValue, "field 'tvMaxValue'", TextView.class);
    target.tvMinValue = Utils.findRequiredViewAsType(source, R.id.tvMinValue, "field 'tvMinValue'", TextView.class);
    target.tvAvgValue = Utils.findRequiredViewAsType(source, R.id.tvAvgValue, "field 'tvAvgValue'", TextView.class);
    target.rvBloodGlucose = Utils.findRequiredViewAsType(source, R.id.rvBloodGlucose, "field 'rvBloodGlucose'", NonScrollExpandableListView.class);
    target.tvMaxValueUnit = Utils.findRequiredViewAsType(source, R.id.tvMaxValueUnit, "field 'tvMaxValueUnit'", TextView.class);
    target.tvMinValueUnit = Utils.findRequiredViewAsType(source, R.id.tvMinValueUnit, "field 'tvMinValueUnit'", TextView.class);
    target.tvAvgValueUnit = Utils.findRequiredViewAsType(source, R.id.tvAvgValueUnit, "field 'tvAvgValueUnit'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // These handlers take no arguments, so the clicked view passed to doClick is not forwarded and
    // they cannot tell which view fired.
    view = Utils.findRequiredView(source, R.id.base_img_right, "method 'onClick'");
    view_base_img_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCalendar, "field 'ivCalendar' and method 'onClickCalendar'");
    target.ivCalendar = Utils.castView(view, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
    view_ivCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCalendar();
      }
    });
    // Each date arrow has its own handler, so stepping back and stepping forward are separate
    // methods rather than one branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.ivDateLeft, "field 'ivDateLeft' and method 'onDateLeftClick'");
    target.ivDateLeft = Utils.castView(view, R.id.ivDateLeft, "field 'ivDateLeft'", ImageView.class);
    view_ivDateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDateRight, "field 'ivDateRight' and method 'onDateRightClick'");
    target.ivDateRight = Utils.castView(view, R.id.ivDateRight, "field 'ivDateRight'", ImageView.class);
    view_ivDateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateRightClick();
      }
    });

    Context context = source.getContext();
    // Resolved through ContextCompat into a packed ARGB int; this is the only resource bound here
    // that is not a string.
    target.mHeadBackColor = ContextCompat.getColor(context, R.color.app_color_helper_blood_glucose);
    // Strings come from the same view context as the colour, so both follow the configuration in
    // effect at bind time.
    Resources res = source.getContext().getResources();
    target.strBloodGlucose = res.getString(R.string.ai_blood_glucose);
    target.stringNoData = res.getString(R.string.command_nodata);
  }

  @Override
  public void unbind() {
    BloodGlucoseHistoryActivity target = this.target;
    // Throws on a repeat call because target is nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.headLayout = null;
    target.tvBGValue = null;
    target.bgVIEW = null;
    target.tbAutoDetect = null;
    target.tvDate = null;
    target.tvMaxValue = null;
    target.tvMinValue = null;
    target.tvAvgValue = null;
    target.rvBloodGlucose = null;
    target.tvMaxValueUnit = null;
    target.tvMinValueUnit = null;
    target.tvAvgValueUnit = null;
    target.tvNoData = null;
    target.ivCalendar = null;
    target.ivDateLeft = null;
    target.ivDateRight = null;

    // Each stored view loses its listener, which captured the activity; skipping one would keep
    // the activity reachable through that view.
    view_base_img_right.setOnClickListener(null);
    view_base_img_right = null;
    view_ivCalendar.setOnClickListener(null);
    view_ivCalendar = null;
    view_ivDateLeft.setOnClickListener(null);
    view_ivDateLeft = null;
    view_ivDateRight.setOnClickListener(null);
    view_ivDateRight = null;

    // Base class bindings are released last.
    super.unbind();
  }
}
