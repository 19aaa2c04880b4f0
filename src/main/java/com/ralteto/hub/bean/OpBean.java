package com.ralteto.hub.bean;

/**
 * Reply data of user/bean: num is the change just made, total the user's new bean count.
 */
public class OpBean {
    private int num;
    private int total;

    public int getNum() {
        return num;
    }

    public int getTotal() {
        return total;
    }
}
