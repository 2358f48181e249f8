/*
 * When inject is called with the target activity, copies the "json" string extra from that
 * activity's launch intent into its json field, after first fetching a serialization service from
 * the router.
 */
package com.eldarix.earth.ui.activity.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoogleStreetMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoogleStreetMapActivity substitute = (GoogleStreetMapActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("json");
  }
}
