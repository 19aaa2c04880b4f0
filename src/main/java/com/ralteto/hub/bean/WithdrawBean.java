package com.ralteto.hub.bean;

/**
 * Reply data of a withdrawal request: the order id.
 */
public class WithdrawBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
