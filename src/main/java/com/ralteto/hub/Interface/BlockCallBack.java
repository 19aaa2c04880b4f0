package com.ralteto.hub.Interface;

/**
 * Result of blocking a user.
 */
public interface BlockCallBack {
    void sucess(String msg);

    void fail(String msg);
}
