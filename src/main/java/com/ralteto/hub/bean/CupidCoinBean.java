/*
 * Plain holder of one int count, one int exempt and four float values, fee, percent, dollar and
 * quota, each read or replaced without checks or rounding.
 */
package com.ralteto.hub.bean;

public class CupidCoinBean {
    private int count;
    /**
     * Stored as float, so a value like 0.1 is kept only approximately; any rounding for display
     * must happen in the caller.
     */
    private float fee;
    private float percent;
    private float dollar;
    private int exempt;
    private float quota;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getFee() {
        return fee;
    }

    public float getPercent() {
        return percent;
    }

    public float getDollar() {
        return dollar;
    }

    public int getExempt() {
        return exempt;
    }

    public float getQuota() {
        return quota;
    }

    public void setDollar(float dollar) {
        this.dollar = dollar;
    }

    public void setExempt(int exempt) {
        this.exempt = exempt;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setQuota(float quota) {
        this.quota = quota;
    }
}
