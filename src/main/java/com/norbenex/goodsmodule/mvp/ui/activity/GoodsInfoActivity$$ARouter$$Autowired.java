/*
 * Fills GoodsInfoActivity's bundle field from the Parcelable intent extra named "bundle" when
 * inject is called with that activity, after looking up a SerializationService through ARouter.
 * GoodsInfoActivity.initView later reassigns bundle from the intent's extras.
 */
package com.norbenex.goodsmodule.mvp.ui.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsInfoActivity substitute = (GoodsInfoActivity)target;
    substitute.bundle = (Bundle) substitute.getIntent().getParcelableExtra("bundle");
  }
}
