/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.norbenex.shop;

public final class Manifest {

    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.norbenex.shop.permission.JPUSH_MESSAGE";
    }
}
