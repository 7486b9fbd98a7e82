/*
 * Cart-module service contract with one void call for the cart amount.
 */
package com.norbenex.routermodule;

public interface CartModuleService extends ModuleCall {
    /**
     * 获取购物车数量
     *
     */
    void getCartAmount();
}
