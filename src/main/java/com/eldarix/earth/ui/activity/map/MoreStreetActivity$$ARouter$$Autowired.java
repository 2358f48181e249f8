/*
 * Copies the "type" string extra from the launching intent into a MoreStreetActivity's type field
 * when ARouter runs injection on it. The target passed in must be a MoreStreetActivity, or the
 * cast throws ClassCastException.
 */
package com.eldarix.earth.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoreStreetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreStreetActivity substitute = (MoreStreetActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
