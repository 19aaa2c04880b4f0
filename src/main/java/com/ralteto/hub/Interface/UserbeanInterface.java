package com.ralteto.hub.Interface;

import com.ralteto.hub.bean.OpBean;

/**
 * Result of changing the user's beans. A class with empty methods, so callers override only what
 * they need and may call super.
 */
public class UserbeanInterface {
    public void success(OpBean opBean) {
    }

    public void fail() {
    }
}
