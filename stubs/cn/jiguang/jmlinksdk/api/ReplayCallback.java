// Stand-in for JMLink (not served here).
package cn.jiguang.jmlinksdk.api;

public interface ReplayCallback {
    void onSuccess();
    void onFailed();
}
