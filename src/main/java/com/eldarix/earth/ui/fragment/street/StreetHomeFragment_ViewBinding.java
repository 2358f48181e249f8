/*
 * Assigns the street menu radio group from the fragment's root view to mMenuRg; unbind, allowed
 * once, sets it back to null and throws if called again.
 */
package com.eldarix.earth.ui.fragment.street;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.earth.R;

public class StreetHomeFragment_ViewBinding implements Unbinder {
  private StreetHomeFragment target;

  public StreetHomeFragment_ViewBinding(StreetHomeFragment target, View source) {
    this.target = target;

    target.mMenuRg = Utils.findRequiredViewAsType(source, R.id.rg_street_menu, "field 'mMenuRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    StreetHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuRg = null;
  }
}
