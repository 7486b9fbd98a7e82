package com.norbenex.routermodule;

import android.content.Context;

/**
 * Base of every module service here; each one receives a Context through initContext.
 */
public interface ModuleCall {
    /**
     * 初始化MOdule的context
     *
     * @param context
     */
    public void initContext(Context context);
}
