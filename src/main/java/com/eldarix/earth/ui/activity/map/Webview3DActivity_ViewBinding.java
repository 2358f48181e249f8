/*
 * Wires Webview3DActivity to its layout. The required view with id webview is cast into the
 * activity's webview field as a LollipopFixedWebView, and clicks on rl_back reach the activity's
 * onClick through a debouncing listener. unbind clears the field and the listener, and may run
 * only once.
 */
package com.eldarix.earth.ui.activity.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;
import com.eldarix.earth.ui.customerview.LollipopFixedWebView;

public class Webview3DActivity_ViewBinding implements Unbinder {
  private Webview3DActivity target;

  private View backView;

  /**
   * Looks views up from the window's decor view, so the layout must already be set or the required
   * lookups fail.
   */
  public Webview3DActivity_ViewBinding(Webview3DActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Webview3DActivity_ViewBinding(final Webview3DActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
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
    Webview3DActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
