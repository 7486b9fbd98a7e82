/*
 * Empty order-module contract that inherits only ModuleCall's context initialisation.
 */
package com.norbenex.routermodule;

public interface OrderModuleService extends ModuleCall {
}
