/*
 * Connects a MineFragment to its inflated layout: the constructor looks up five views into the
 * fragment's fields and attaches a debounced click listener to ten views. Each listener forwards
 * to the fragment's onViewClicked with the clicked view. Three views serve both as fields and as
 * click sources. The other seven are only click sources and are kept here solely so unbind can
 * detach them. unbind must be called once; it nulls the fragment's fields and the stored views,
 * and a second call throws.
 */
package com.eldarix.earth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Views kept only so unbind can remove their click listeners; each is set once in the
   * constructor.
   */
  private View personTvView;
  private View logoutTvView;
  private View vipLayoutView;
  private View shareAppView;
  private View starView;
  private View userXieyiView;
  private View yinsiView;
  private View aboutView;
  private View destroyUserView;
  private View kefuView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of the wrong type fails here with the quoted
    // description rather than later in the fragment.
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mPersonImg'", ImageView.class);
    // Looked up once and used both to fill mPersonTv and as a click source, so the same view
    // object sits in the fragment field and in personTvView.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mPersonTv' and method 'onViewClicked'");
    target.mPersonTv = Utils.castView(view, R.id.tv_name, "field 'mPersonTv'", TextView.class);
    personTvView = view;
    // Every listener forwards to the same onViewClicked and passes the clicked view, which is the
    // only thing that tells the ten sources apart. The debouncing base class drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onViewClicked'");
    target.mLogoutTv = Utils.castView(view, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mVipTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_vip, "field 'mVipLayout' and method 'onViewClicked'");
    target.mVipLayout = Utils.castView(view, R.id.ll_mine_vip, "field 'mVipLayout'", LinearLayout.class);
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no fragment field, so the field kept for unbind is the only
    // handle on each one.
    view = Utils.findRequiredView(source, R.id.ll_mine_share_app, "method 'onViewClicked'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_star, "method 'onViewClicked'");
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_user_xieyi, "method 'onViewClicked'");
    userXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_yinsi, "method 'onViewClicked'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_destroy_user, "method 'onViewClicked'");
    destroyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once, after which this binding is unusable.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.mPersonImg = null;
    target.mPersonTv = null;
    target.mLogoutTv = null;
    target.mVipTimeTv = null;
    target.mVipLayout = null;

    // Each listener captured the fragment, so removing it stops the views from keeping the
    // fragment reachable once the fields are nulled.
    personTvView.setOnClickListener(null);
    personTvView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    starView.setOnClickListener(null);
    starView = null;
    userXieyiView.setOnClickListener(null);
    userXieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    destroyUserView.setOnClickListener(null);
    destroyUserView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
