/*
 * Connects a ChinaStreetFragment to its layout: the constructor fills the five RecyclerView
 * fields, failing on a missing or mistyped view, and routes debounced clicks on tv_more_ar to the
 * fragment's onClick. unbind nulls those fields, detaches the listener and throws if called a
 * second time.
 */
package com.eldarix.earth.ui.fragment.street;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class ChinaStreetFragment_ViewBinding implements Unbinder {
  private ChinaStreetFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View moreArView;

  public ChinaStreetFragment_ViewBinding(final ChinaStreetFragment target, View source) {
    this.target = target;

    View view;
    target.mWuyueRv = Utils.findRequiredViewAsType(source, R.id.rv_china_wuyue, "field 'mWuyueRv'", RecyclerView.class);
    target.mGuchengRv = Utils.findRequiredViewAsType(source, R.id.rv_china_gucheng, "field 'mGuchengRv'", RecyclerView.class);
    target.mDanshuihuRv = Utils.findRequiredViewAsType(source, R.id.rv_china_danshuihu, "field 'mDanshuihuRv'", RecyclerView.class);
    target.mHotRv = Utils.findRequiredViewAsType(source, R.id.rv_china_hot, "field 'mHotRv'", RecyclerView.class);
    target.mMoreRv = Utils.findRequiredViewAsType(source, R.id.rv_china_more, "field 'mMoreRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_ar, "method 'onClick'");
    moreArView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChinaStreetFragment target = this.target;
    // this.target doubles as the bound flag and is nulled next, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWuyueRv = null;
    target.mGuchengRv = null;
    target.mDanshuihuRv = null;
    target.mHotRv = null;
    target.mMoreRv = null;

    // Removing the listener drops its captured reference to the fragment.
    moreArView.setOnClickListener(null);
    moreArView = null;
  }
}
