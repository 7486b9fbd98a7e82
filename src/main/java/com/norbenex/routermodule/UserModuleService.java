/*
 * User-module service contract that adds one finish call to ModuleCall's context setup.
 */
package com.norbenex.routermodule;

public interface UserModuleService extends ModuleCall {
    /**
     * 退出登录
     */
    void finish();
}
