package com.ralteto.hub.Interface;

/**
 * Result of a Play purchase.
 */
public interface PayResult {
    void sucess(String msg);

    void fail(String msg);
}
