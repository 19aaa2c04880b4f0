package com.ralteto.hub.bean;

/**
 * One withdrawal: when, and how much.
 */
public class WithdrawRecordBean {
    private int ctime;
    private int quantity;

    public int getCtime() {
        return ctime;
    }

    public int getQuantity() {
        return quantity;
    }
}
