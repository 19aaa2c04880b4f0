/*
 * Static helpers that call the backend and store the results through DataCreate. initappconf and
 * initMeProfile retry by calling themselves again from onError with one fewer retry, and report to
 * the callback only once: success on the first reply, fail when retries run out. initPayProfile
 * wraps initMeProfile without retries. The push token is kept in the saved DeviceBean; update
 * stores a new one, and it is sent to the server only while a user is logged in, or by InitToken
 * after login.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.util.Log;

import com.ralteto.hub.Interface.CallBackInterface;
import com.ralteto.hub.Interface.PayCallBack;
import com.ralteto.hub.api.BaseModel;
import com.ralteto.hub.bean.AppconfBean;
import com.ralteto.hub.bean.DataCreate;
import com.ralteto.hub.bean.DeviceBean;
import com.ralteto.hub.bean.UserBean;
import com.ralteto.hub.bean.defaultBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the app config and the own profile from the backend, and uploads the push token.
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * Loads the app config into DataCreate.appconf. A failed request is tried again up to retries
     * more times before cb.fail().
     */
    public static void initappconf(final Context context, final int retries, final CallBackInterface cb) {
        BaseModel.getInstance().app_init()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppconfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppconfBean bean) {
                        // The config is saved before cb.success(), so the callback can read it.
                        DataCreate.saveAppconf(context, bean);
                        cb.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "initappconf: " + e);
                        // Each failure starts a fresh request; retries 2 means up to three
                        // requests in all before cb.fail().
                        if (retries > 0) {
                            initappconf(context, retries - 1, cb);
                        } else {
                            cb.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the own profile into DataCreate.me (the saved token is kept). A failed request is tried
     * again up to retries more times before cb.fail().
     */
    public static void initMeProfile(final Context context, final int retries, final CallBackInterface cb) {
        BaseModel.getInstance().profile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The profile is saved before cb.success(), so the callback can read it.
                        saveProfile(context, bean);
                        cb.success();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "initMeProfile: " + e);
                        if (retries > 0) {
                            initMeProfile(context, retries - 1, cb);
                        } else {
                            cb.fail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reloads the own profile (counters, VIP) into DataCreate.me.
     */
    public static void initPayProfile(final Context context, final PayCallBack cb) {
        // Zero retries: one request, and one failure goes straight to cb.fail("profile").
        initMeProfile(context, 0, new CallBackInterface() {
            @Override
            public void success() {
                // Reads the uid of the profile that was saved just before success() was called.
                cb.sucess(DataCreate.me.getUid());
            }

            @Override
            public void fail() {
                cb.fail("profile");
            }
        });
    }

    private static void saveProfile(Context context, UserBean bean) {
        // The profile reply's token is replaced by the saved one, so saving it keeps the login;
        // with no saved user, the reply's own token stays.
        UserBean me = DataCreate.getMe(context);
        if (me != null) {
            bean.setToken(me.getToken());
        }
        DataCreate.saveMe(context, bean);
    }

    /**
     * Uploads the saved push token for the user who has just logged in.
     */
    public static void InitToken(Context context) {
        // getUtoken is called on without a null check; an empty string means no push token has
        // arrived yet, so nothing is uploaded.
        String token = DataCreate.getDevice(context).getUtoken();
        if (!token.equals("")) {
            upload(token);
        }
    }

    /**
     * A new push token: saved, and uploaded when a user is logged in.
     */
    public static void update(Context context, String token) {
        DeviceBean device = DataCreate.getDevice(context);
        device.setUtoken(token);
        DataCreate.saveDevice(context, device);
        // With no logged-in user the token is only saved; InitToken uploads it after login.
        if (DataCreate.getMe(context) != null) {
            upload(token);
        }
    }

    private static void upload(String token) {
        BaseModel.getInstance().device_token(token, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<defaultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(defaultBean bean) {
                        // The reply is only logged; neither a bad code nor an error is retried.
                        Log.i(TAG, "device_token: " + bean.getCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "device_token: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
