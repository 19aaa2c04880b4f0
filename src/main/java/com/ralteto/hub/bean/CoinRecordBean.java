package com.ralteto.hub.bean;

/**
 * One line of the coin history. type 10 is a top-up, 11 a system reward, 20 a gift sent; kind 1 adds
 * coins, other kinds spend them. For a gift, ginfo is the gift and name/avatar the receiver.
 */
public class CoinRecordBean {
    private int ctime;
    private int type;
    private int kind;
    private int quantity;
    private String name;
    private String avatar;
    private GiftBean ginfo;

    public int getCtime() {
        return ctime;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return kind;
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
