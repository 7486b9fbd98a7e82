// Stand-in for Umeng's MobclickAgent: the served common 9.8.9 fails bytecode verification under Robolectric.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
