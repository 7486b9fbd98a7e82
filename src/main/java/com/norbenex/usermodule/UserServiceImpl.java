package com.norbenex.usermodule;

import android.content.Context;

import com.norbenex.routermodule.UserModuleService;

/**
 * Both methods are empty, so initContext and finish have no effect for this module.
 */
public class UserServiceImpl implements UserModuleService {

    @Override
    public void initContext(Context context) {

    }

    @Override
    public void finish() {

    }
}
