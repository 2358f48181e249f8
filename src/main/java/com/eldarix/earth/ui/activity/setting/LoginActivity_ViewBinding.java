/*
 * Attaches LoginActivity to its views: the phone and password boxes and the agreement checkbox go
 * into the activity's fields, and the login, user-agreement and privacy views each forward
 * debounced taps to onClick, which tells them apart by id. unbind, allowed once, clears those
 * fields and detaches the three listeners.
 */
package com.eldarix.earth.ui.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View userXieyiView;

  private View yinsiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEd'", EditText.class);
    target.mPasswordEd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEd'", EditText.class);
    target.mProtocolCb = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mProtocolCb'", CheckBox.class);
    // The clickable views get no field on the activity; these references exist so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_xieyi, "method 'onClick'");
    userXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEd = null;
    target.mPasswordEd = null;
    target.mProtocolCb = null;

    // Listeners are removed so the views keep no path back to the activity after it is gone.
    loginView.setOnClickListener(null);
    loginView = null;
    userXieyiView.setOnClickListener(null);
    userXieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
