/*
 * Binds the views, click handlers, colors and strings that SportModelHistoryActivity reads from
 * its layout, and releases them again in unbind. The constructor looks up every required view
 * under the given root and fails if one is missing or has the wrong type. It then wires three
 * buttons to the same handler through a debouncing listener. Last, it reads five colors and
 * fifteen strings from the context resources. unbind clears the fields and listeners once; calling
 * it again throws, because the target reference is already gone.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;
import com.amap.api.maps2d.MapView;
import com.github.mikephil.charting.charts.LineChart;

public class SportModelHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between bind and unbind; a null value here marks the bindings as already cleared.
   */
  private SportModelHistoryActivity target;

  /**
   * Kept so unbind can remove the click listener it set; the same holds for the two fields below.
   */
  private View view_sport_model_but_step;

  private View view_sport_model_but_dis;

  private View view_sport_model_but_kcal;

  @UiThread
  public SportModelHistoryActivity_ViewBinding(SportModelHistoryActivity target) {
    // Uses the window decor view as the lookup root, so the content view must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportModelHistoryActivity_ViewBinding(final SportModelHistoryActivity target, View source) {
    // The base binding fills the BaseActivity fields from the same root before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mContainerLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vMapLayout = Utils.findRequiredView(source, R.id.vMap, "field 'vMapLayout'");
    target.chartViewRate = Utils.findRequiredViewAsType(source, R.id.sport_model_history_rate, "field 'chartViewRate'", LineChart.class);
    target.chartViewStep = Utils.findRequiredViewAsType(source, R.id.sport_model_history_step, "field 'chartViewStep'", LineChart.class);
    target.chartViewSport = Utils.findRequiredViewAsType(source, R.id.sport_model_history_sport, "field 'chartViewSport'", LineChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.sport_model_date, "field 'tvDate'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.sport_model_kcal, "field 'tvKcal'", TextView.class);
    target.tvSportTime = Utils.findRequiredViewAsType(source, R.id.sport_model_sporttime, "field 'tvSportTime'", TextView.class);
    target.tvOxgenSportTime = Utils.findRequiredViewAsType(source, R.id.sport_model_oxgensporttime, "field 'tvOxgenSportTime'", TextView.class);
    target.tvAverate = Utils.findRequiredViewAsType(source, R.id.sport_model_averate, "field 'tvAverate'", TextView.class);
    target.tvStepUnit = Utils.findRequiredViewAsType(source, R.id.sport_model_stepunit, "field 'tvStepUnit'", TextView.class);
    target.tvSportUnit = Utils.findRequiredViewAsType(source, R.id.sport_model_sportunit, "field 'tvSportUnit'", TextView.class);
    target.tvPauseTime = Utils.findRequiredViewAsType(source, R.id.sport_model_pausetime, "field 'tvPauseTime'", TextView.class);
    target.tvPauseCount = Utils.findRequiredViewAsType(source, R.id.sport_model_pasuecount, "field 'tvPauseCount'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_sportmodel_history, "field 'mScrollView'", ScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvSportTitle = Utils.findRequiredViewAsType(source, R.id.sport_model_step_title, "field 'tvSportTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.sport_model_step, "field 'tvStep'", TextView.class);
    target.tvDistanced = Utils.findRequiredViewAsType(source, R.id.sport_model_distance, "field 'tvDistanced'", TextView.class);
    target.tvPeisu = Utils.findRequiredViewAsType(source, R.id.sport_model_peisu, "field 'tvPeisu'", TextView.class);
    // The description string is used only in the exception message if the id is missing, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.sport_model_but_step, "field 'tvButStep' and method 'onSelectStep'");
    target.tvButStep = Utils.castView(view, R.id.sport_model_but_step, "field 'tvButStep'", TextView.class);
    view_sport_model_but_step = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onSelectStep once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons call the same handler with the clicked view, so onSelectStep must tell
        // them apart by the view or its id.
        target.onSelectStep(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_model_but_dis, "field 'tvButDis' and method 'onSelectStep'");
    target.tvButDis = Utils.castView(view, R.id.sport_model_but_dis, "field 'tvButDis'", TextView.class);
    view_sport_model_but_dis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectStep(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sport_model_but_kcal, "field 'tvButKcal' and method 'onSelectStep'");
    target.tvButKcal = Utils.castView(view, R.id.sport_model_but_kcal, "field 'tvButKcal'", TextView.class);
    view_sport_model_but_kcal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectStep(clicked);
      }
    });

    Context context = source.getContext();
    target.colorWhite = ContextCompat.getColor(context, R.color.white);
    target.colorRed = ContextCompat.getColor(context, R.color.sport_model_chartview_tv);
    // Resolves the same color resource as colorWhite; both fields end up with equal values.
    target.white = ContextCompat.getColor(context, R.color.white);
    target.bpHeadBackColor = ContextCompat.getColor(context, R.color.app_color_helper_four);
    target.sportbut = ContextCompat.getColor(context, R.color.fgm_viewpager_head);
    // The strings are resolved once at bind time, so they keep the language that was active when
    // the activity was bound.
    Resources res = source.getContext().getResources();
    target.mUnitMinute = res.getString(R.string.minute);
    target.mUnitStep = res.getString(R.string.fgm_home_step_unit);
    target.mUnitkm = res.getString(R.string.fgm_fitness_km);
    target.mUnitkcal = res.getString(R.string.gps_kcal_s);
    target.mStrKcal = res.getString(R.string.ai_kcal);
    target.mStrSportTime = res.getString(R.string.sport_model_item_sportime);
    target.mStrOxgenSporttime = res.getString(R.string.sport_model_item_oxgensporttime);
    target.mStrAverate = res.getString(R.string.sport_model_item_averate);
    target.mStrPeisu = res.getString(R.string.gps_peisu);
    target.mStrPauseTime = res.getString(R.string.sport_model_item_pausetime);
    target.mStrPauseCount = res.getString(R.string.sport_model_item_pausecount);
    target.mStrHeadTitle = res.getString(R.string.sport_model_data_detail);
    target.mStrDistance = res.getString(R.string.history_sport_distances);
    target.mStrBurns = res.getString(R.string.history_sport_burns);
    target.mStrStep = res.getString(R.string.register_goalsetting_step);
  }

  @Override
  public void unbind() {
    SportModelHistoryActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an object this binding
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.vMapLayout = null;
    target.chartViewRate = null;
    target.chartViewStep = null;
    target.chartViewSport = null;
    target.tvDate = null;
    target.tvKcal = null;
    target.tvSportTime = null;
    target.tvOxgenSportTime = null;
    target.tvAverate = null;
    target.tvStepUnit = null;
    target.tvSportUnit = null;
    target.tvPauseTime = null;
    target.tvPauseCount = null;
    target.mScrollView = null;
    target.mapView = null;
    target.tvSportTitle = null;
    target.tvStep = null;
    target.tvDistanced = null;
    target.tvPeisu = null;
    target.tvButStep = null;
    target.tvButDis = null;
    target.tvButKcal = null;

    // Removing the listeners drops the anonymous objects that hold the target activity, so the
    // views no longer keep it reachable.
    view_sport_model_but_step.setOnClickListener(null);
    view_sport_model_but_step = null;
    view_sport_model_but_dis.setOnClickListener(null);
    view_sport_model_but_dis = null;
    view_sport_model_but_kcal.setOnClickListener(null);
    view_sport_model_but_kcal = null;

    // The base class clears its own fields last, after this subclass has released its bindings.
    super.unbind();
  }
}
