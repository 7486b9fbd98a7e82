/*
 * Each setter returns the event itself, so a whole answer can be built in one chained expression
 * before posting. Only code has a getter, so it is the one field readers can get back.
 */
package com.norbenex.basemodule.event;

/**
 * A WeChat sign-in answer, posted sticky for the screen that asked for it.
 */
public class WechatLoginEvent {
    private String code;
    private boolean authResult;
    private String country;
    private String lang;
    private String state;
    private String url;

    public String getCode() {
        return code;
    }

    public WechatLoginEvent setCode(String code) {
        this.code = code;
        return this;
    }

    public WechatLoginEvent setAuthResult(boolean authResult) {
        this.authResult = authResult;
        return this;
    }

    public WechatLoginEvent setCountry(String country) {
        this.country = country;
        return this;
    }

    public WechatLoginEvent setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public WechatLoginEvent setState(String state) {
        this.state = state;
        return this;
    }

    public WechatLoginEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
