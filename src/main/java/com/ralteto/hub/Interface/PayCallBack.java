package com.ralteto.hub.Interface;

/**
 * Result of loading the payment profile.
 */
public interface PayCallBack {
    void sucess(String msg);

    void fail(String msg);
}
