/*
 * Connects an EarthStreetFragment to its layout: the constructor fills the two RecyclerView
 * fields, failing on a missing or mistyped view, and forwards debounced clicks on tv_more_google
 * to the fragment's onClick. unbind clears those fields and the listener, and throws on a second
 * call.
 */
package com.eldarix.earth.ui.fragment.street;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class EarthStreetFragment_ViewBinding implements Unbinder {
  private EarthStreetFragment target;

  private View moreGoogleView;

  public EarthStreetFragment_ViewBinding(final EarthStreetFragment target, View source) {
    this.target = target;

    View view;
    target.mShenmiRv = Utils.findRequiredViewAsType(source, R.id.rv_world_shenmi, "field 'mShenmiRv'", RecyclerView.class);
    target.mSevenRv = Utils.findRequiredViewAsType(source, R.id.rv_world_seven, "field 'mSevenRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_google, "method 'onClick'");
    moreGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EarthStreetFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShenmiRv = null;
    target.mSevenRv = null;

    // Detaching the listener drops its captured reference to the fragment.
    moreGoogleView.setOnClickListener(null);
    moreGoogleView = null;
  }
}
