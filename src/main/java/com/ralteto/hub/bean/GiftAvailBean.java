package com.ralteto.hub.bean;

/**
 * The number of gifts (roses) the user holds.
 */
public class GiftAvailBean {
    private int count;

    public int getCount() {
        return count;
    }
}
