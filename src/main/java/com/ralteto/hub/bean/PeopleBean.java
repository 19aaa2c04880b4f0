/*
 * Holds only the data list; getData returns that same list.
 */
package com.ralteto.hub.bean;

import java.util.ArrayList;

/**
 * One page of users.
 */
public class PeopleBean {
    private ArrayList<UserBean> data;

    public ArrayList<UserBean> getData() {
        return data;
    }
}
