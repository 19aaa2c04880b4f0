/*
 * Holds a single Retrofit instance, built on first use, that turns API interfaces into
 * Rx-returning services. The constructor adds the given interceptors to an OkHttp client and picks
 * the base URL.
 */
package com.ralteto.hub.httpserver;

import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client that BaseModel creates its BaseApi from. The system property
 * "hub.api", when set, replaces the base URL that the caller passes.
 */
public class RetrofitWrapper {

    /**
     * Built by the first getInstance call; later calls return it and ignore their arguments.
     */
    private static RetrofitWrapper instance;
    private final Retrofit retrofit;

    private RetrofitWrapper(String baseUrl, ArrayList<Interceptor> interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        // The property wins over the passed URL when set.
        String url = System.getProperty("hub.api", baseUrl);
        // Retrofit requires a base URL that ends in a slash, so one is added when missing:
        // ".../api" becomes ".../api/". Converters are tried in the order added, so String bodies
        // go through the scalars converter and other types through Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static RetrofitWrapper getInstance(String baseUrl, ArrayList<Interceptor> interceptors) {
        if (instance == null) {
            instance = new RetrofitWrapper(baseUrl, interceptors);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
