package com.ralteto.hub.bean;

/**
 * One line of the earnings history: a gift (ginfo) received from a user (name, avatar).
 */
public class IncomRecordBean {
    private int ctime;
    private int quantity;
    private String name;
    private String avatar;
    private GiftBean ginfo;

    public int getCtime() {
        return ctime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public GiftBean getGinfo() {
        return ginfo;
    }
}
