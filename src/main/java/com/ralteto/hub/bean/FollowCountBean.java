package com.ralteto.hub.bean;

/**
 * The number of unread posts from followed users.
 */
public class FollowCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
