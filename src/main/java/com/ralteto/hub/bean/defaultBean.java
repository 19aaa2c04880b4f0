package com.ralteto.hub.bean;

/**
 * The plain reply {code, msg, data}. data is a String (for example a new comment id). Uploads
 * also answer url, and the purchase checks answer a fresh token.
 */
public class defaultBean {
    private int code;
    private String msg;
    private String data;
    private String url;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "defaultBean{code=" + code + ", msg='" + msg + "', data='" + data + "'}";
    }
}
