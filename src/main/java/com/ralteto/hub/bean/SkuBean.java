package com.ralteto.hub.bean;

/**
 * A coin pack on sale: the Play product id and the number of coins it gives.
 */
public class SkuBean {
    private String sku;
    private int quantity;

    public String getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }
}
