/*
 * Wires MoreStreetActivity to its layout. It finds the required grid by id into mMoreRv and sends
 * back-button clicks to the activity's onClick through a debouncing listener. unbind reverses both
 * and may be called only once.
 */
package com.eldarix.earth.ui.activity.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class MoreStreetActivity_ViewBinding implements Unbinder {
  private MoreStreetActivity target;

  private View backView;

  /**
   * Searches the window's decor view, so the activity's content must already be set for the
   * required lookups to succeed.
   */
  public MoreStreetActivity_ViewBinding(MoreStreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreStreetActivity_ViewBinding(final MoreStreetActivity target, View source) {
    this.target = target;

    View view;
    target.mMoreRv = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mMoreRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreStreetActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
