/*
 * Rebuilds each outgoing request with two fixed headers taken from the constructor, then passes it
 * down the chain.
 */
package com.ralteto.hub.httpserver;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's version name and app name to every request, as headers.
 */
public class CommonParamsInterceptor implements Interceptor {

    private final String versionName;
    private final String appName;

    public CommonParamsInterceptor(String versionName, String appName) {
        this.versionName = versionName;
        this.appName = appName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value with the same name, so each request carries exactly
        // one of each.
        Request request = chain.request().newBuilder()
                .header("version", versionName)
                .header("app", appName)
                .build();
        return chain.proceed(request);
    }
}
