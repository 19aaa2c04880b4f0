package com.ralteto.hub.Interface;

/**
 * A plain success/failure callback carrying a message.
 */
public interface CommCallBack {
    void sucess(String msg);

    void fail(String msg);
}
