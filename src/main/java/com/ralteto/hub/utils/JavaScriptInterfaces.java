/*
 * Callbacks a WebView page invokes to report success with a password, cancellation, or an error.
 */
package com.ralteto.hub.utils;

import android.webkit.JavascriptInterface;

public interface JavaScriptInterfaces {
    @JavascriptInterface
    void success(String password);

    @JavascriptInterface
    void cancle();

    @JavascriptInterface
    void fail(String error);
}
