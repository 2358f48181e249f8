/*
 * Connects DestroyUserActivity to its layout: the constructor assigns four display fields and two
 * clickable fields on the target and routes taps on the three clickable views through debouncing
 * listeners. unbind undoes this once, clearing the fields and listeners so the views no longer
 * reach the activity.
 */
package com.eldarix.earth.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

/**
 * Binds the account-removal views and sends back, remove and get-code clicks to onClick.
 */
public class DestroyUserActivity_ViewBinding implements Unbinder {
  private DestroyUserActivity target;

  private View backView;

  private View destroyUserView;

  private View verificationView;

  public DestroyUserActivity_ViewBinding(DestroyUserActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyUserActivity_ViewBinding(final DestroyUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text only
    // goes into that error message.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEdVerification'", EditText.class);
    target.mDestroyName = Utils.findRequiredViewAsType(source, R.id.tv_destroy_name, "field 'mDestroyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    verificationView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destroy_user, "field 'mDestroyUserTv' and method 'onClick'");
    target.mDestroyUserTv = Utils.castView(view, R.id.tv_destroy_user, "field 'mDestroyUserTv'", TextView.class);
    destroyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back view has no field on the activity, so this reference is the only handle unbind has
    // on it.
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
    DestroyUserActivity target = this.target;
    // A second unbind fails here instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.mTitleTv = null;
    target.mEdVerification = null;
    target.mDestroyName = null;
    target.tvVerification = null;
    target.mDestroyUserTv = null;

    verificationView.setOnClickListener(null);
    verificationView = null;
    destroyUserView.setOnClickListener(null);
    destroyUserView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
