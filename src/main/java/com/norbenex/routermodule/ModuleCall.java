package com.norbenex.routermodule;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base of every module service here, registered as an ARouter provider; ARouter's init hands each
 * one the Context through initContext.
 */
public interface ModuleCall extends IProvider {
    /**
     * 初始化MOdule的context
     *
     * @param context
     */
    public void initContext(Context context);

    @Override
    default void init(Context context) {
        initContext(context);
    }
}
