package com.ralteto.hub.bean;

/**
 * The coin balance (count) and the withdrawable part (withdraw).
 */
public class CoinAvailBean {
    private int count;
    private int withdraw;

    public int getCount() {
        return count;
    }

    public int getWithdraw() {
        return withdraw;
    }
}
