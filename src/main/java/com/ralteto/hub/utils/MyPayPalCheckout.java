/*
 * Declares a tag and a static client ID string. Its constructor accepts the Application but stores
 * nothing.
 */
package com.ralteto.hub.utils;

import android.app.Application;

public class MyPayPalCheckout {
    private String TAG = "PayPalCheckout";
    private static String YOUR_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    public MyPayPalCheckout(Application application) {

    }


}
