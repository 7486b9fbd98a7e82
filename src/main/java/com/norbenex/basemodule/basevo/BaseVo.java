package com.norbenex.basemodule.basevo;

/**
 * The backend's answer: code 200 is success, any other code carries its message.
 */
public class BaseVo<T> {
    public static final int SUCCESS = 200;
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }
}
