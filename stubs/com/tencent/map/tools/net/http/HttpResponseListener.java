// Stand-in for Tencent search SDK.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);
    void onFailure(int statusCode, String message, Throwable t);
}
