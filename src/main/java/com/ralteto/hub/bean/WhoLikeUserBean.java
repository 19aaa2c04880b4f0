package com.ralteto.hub.bean;

import java.util.ArrayList;

/**
 * The "who likes you" page: the total count and one page of users.
 */
public class WhoLikeUserBean {
    private int count;
    private ArrayList<UserBean> list;

    public int getCount() {
        return count;
    }

    public ArrayList<UserBean> getList() {
        return list;
    }
}
