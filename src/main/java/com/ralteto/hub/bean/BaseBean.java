package com.ralteto.hub.bean;

/**
 * The common reply envelope {code, msg, data}. code 200 means success; data holds the payload.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
