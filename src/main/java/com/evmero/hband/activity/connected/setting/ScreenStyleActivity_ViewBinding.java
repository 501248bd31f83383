/*
 * Binds the screen style activity's list view, which must exist under the source root or binding
 * throws. It also loads the header title and three style labels from string resources. unbind
 * nulls the list field and releases the base binding; no click listeners are attached here, so
 * there is nothing else to detach.
 */
package com.evmero.hband.activity.connected.setting;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class ScreenStyleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScreenStyleActivity target;

  @UiThread
  public ScreenStyleActivity_ViewBinding(ScreenStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenStyleActivity_ViewBinding(final ScreenStyleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.styleListView = Utils.findRequiredViewAsType(source, R.id.screen_style_list, "field 'styleListView'", ListView.class);

    Resources res = source.getContext().getResources();
    target.mStrHeadTitle = res.getString(R.string.ai_hr_dial_settings);
    target.styleStr = res.getString(R.string.ai_ui_watch);
    target.styleStrMore = res.getString(R.string.ai_ui_more);
    target.styleStrDiy = res.getString(R.string.ai_ui_diy);
  }

  @Override
  public void unbind() {
    ScreenStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.styleListView = null;

    super.unbind();
  }
}
