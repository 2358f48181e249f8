/*
 * Attaches PayActivity to its product list and to its back and pay views; both clickable views
 * forward debounced taps to onClick, and unbind, allowed once, clears the list field and both
 * listeners.
 */
package com.eldarix.earth.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View backView;

  private View payView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mPayRv = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mPayRv'", RecyclerView.class);
    // Back and pay have no fields on the activity, so these references are what unbind uses to
    // detach them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A repeated unbind throws instead of reaching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayRv = null;

    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
