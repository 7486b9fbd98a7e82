// Stand-in for JPush (not served here).
package cn.jpush.android.api;

public class JPushInterface {
    static boolean debug;
    public static void setDebugMode(boolean b) { debug = b; }
    public static void init(android.content.Context c) { }
}
