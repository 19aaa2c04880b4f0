/*
 * Holds only a private static client ID string, with no methods.
 */
package com.ralteto.hub.utils;

public class PayPal {
    private static String YOUR_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
}
