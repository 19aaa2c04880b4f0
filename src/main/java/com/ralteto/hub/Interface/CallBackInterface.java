package com.ralteto.hub.Interface;

/**
 * A success/failure callback. A class with empty methods, so callers override only what they need
 * and may call super.
 */
public class CallBackInterface {
    public void success() {
    }

    public void fail() {
    }
}
