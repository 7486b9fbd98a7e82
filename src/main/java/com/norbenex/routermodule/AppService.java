/*
 * Declares app-wide calls other modules use: show the home screen, or exit.
 */
package com.norbenex.routermodule;

public interface AppService extends ModuleCall {
    /**
     * 回到Home页
     */
    void showHome();

    /**
     * 退出应用
     */
    void finish();
}
