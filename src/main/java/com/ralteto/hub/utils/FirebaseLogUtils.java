/*
 * Builds a Bundle of named string parameters for each kind of event and hands it, with an event
 * name, to write, which logs both at info level under one tag. No method reads the Context
 * argument. pv and loginerr fix their event names, while the payment helpers take the event name
 * from the caller.
 */
package com.ralteto.hub.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Analytics events. There is no analytics service here, so each event goes to the log.
 */
public class FirebaseLogUtils {

    private static final String TAG = "FirebaseLogUtils";

    public static void write(Context context, String event, Bundle bundle) {
        // String concatenation turns a null event or bundle into the text "null" rather than
        // throwing.
        Log.i(TAG, event + " " + bundle);
    }

    /**
     * A page view.
     */
    public static void pv(Context context, String page) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", page);
        write(context, "screen_view", bundle);
    }

    public static void loginerr(Context context, String from, String err) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("err", err);
        write(context, "login_err", bundle);
    }

    public static void paylog(Context context, String event, String from, String source, String paycode, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("source", source);
        bundle.putString("paycode", paycode);
        bundle.putString("result", result);
        write(context, event, bundle);
    }

    public static void paylogv7(Context context, String event, String from, String result) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("result", result);
        write(context, event, bundle);
    }
}
