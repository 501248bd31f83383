/*
 * Binds WorldClockListActivity's fields and add button. The constructor looks up ivEmpty and
 * rvWorldClock, routes btnAdd taps to toAdd through a debouncing listener, and loads the
 * please_contact string. unbind clears those fields and detaches the listener, and it throws if
 * called a second time.
 */
package com.evmero.hband.activity.connected.alarm;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

public class WorldClockListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorldClockListActivity target;

  private View view7f09013a;

  public WorldClockListActivity_ViewBinding(WorldClockListActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WorldClockListActivity_ViewBinding(final WorldClockListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvWorldClock, "field 'recyclerView'", RecyclerView.class);
    // The button is kept in a field so that unbind can remove its click listener.
    view7f09013a = Utils.findRequiredView(source, R.id.btnAdd, "method 'toAdd'");
    view7f09013a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAdd();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strWorldContact = res.getString(R.string.please_contact);
  }

  @Override
  public void unbind() {
    WorldClockListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails the null check above instead of
    // clearing the fields twice.
    this.target = null;

    target.ivEmpty = null;
    target.recyclerView = null;

    view7f09013a.setOnClickListener(null);
    view7f09013a = null;

    super.unbind();
  }
}
