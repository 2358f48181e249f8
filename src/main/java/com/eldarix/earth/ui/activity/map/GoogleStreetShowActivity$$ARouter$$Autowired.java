/*
 * Copies the launching intent's extras into the street view activity's fields when the router
 * injects it. The doubles fall back to the fields' current values, while the string fields do not.
 */
package com.eldarix.earth.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoogleStreetShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoogleStreetShowActivity substitute = (GoogleStreetShowActivity)target;
    // getDoubleExtra falls back to the field's current value, so a missing lat or lng keeps 0.0
    // unless something set it earlier.
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", substitute.lng);
    // String extras have no fallback here: a missing key sets panoId or name to null.
    substitute.panoId = substitute.getIntent().getStringExtra("panoId");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
