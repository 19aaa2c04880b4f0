package com.ralteto.hub.bean;

import java.util.ArrayList;

/**
 * One page of people cards. lastseqid is the paging cursor for the next request; status 11 makes the
 * recommend list open the VIP offer.
 */
public class HomeWhoLikeUserBean {
    private int status;
    private int lastseqid;
    private ArrayList<HomePeopleBean> list;

    public int getStatus() {
        return status;
    }

    public int getLastseqid() {
        return lastseqid;
    }

    public ArrayList<HomePeopleBean> getList() {
        return list;
    }
}
