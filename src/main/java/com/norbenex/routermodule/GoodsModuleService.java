/*
 * Empty goods-module contract that inherits only ModuleCall's context initialisation.
 */
package com.norbenex.routermodule;

public interface GoodsModuleService extends ModuleCall {
}
