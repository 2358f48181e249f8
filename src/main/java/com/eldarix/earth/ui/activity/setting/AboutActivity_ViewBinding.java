/*
 * Wires AboutActivity to its layout. The logo image and version text are looked up as required
 * views into logoImg and mAppVersionTv, and back-button clicks go to onClick through a debouncing
 * listener. unbind nulls both fields and removes the listener, and may run only once.
 */
package com.eldarix.earth.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    target.mAppVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mAppVersionTv'", TextView.class);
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
    AboutActivity target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.mAppVersionTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
