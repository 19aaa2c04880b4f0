/*
 * Carries one int count, fnumber, with a plain getter and setter; it starts at 0.
 */
package com.ralteto.hub.bean;

public class SendFavoriteBean {

    private int fnumber; //累计点赞数

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }
}
