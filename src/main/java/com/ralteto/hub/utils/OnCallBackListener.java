/*
 * A single no-argument callback that callers implement to be called back.
 */
package com.ralteto.hub.utils;

public interface OnCallBackListener {
    void callback();
}
