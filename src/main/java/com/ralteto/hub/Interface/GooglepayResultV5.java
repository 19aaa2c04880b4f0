package com.ralteto.hub.Interface;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Results of GooglePayV5: billing connected, products queried, a purchase made (its token and
 * product id), or a failure. A class with empty methods, so callers override only what they need
 * and may call super.
 */
public class GooglepayResultV5 {
    public void connectSucess() {
    }

    public void getProducts(List<ProductDetails> productDetailsList) {
    }

    public void sucess(String purchaseToken, String sku) {
    }

    public void fail(String msg) {
    }
}
