package com.ralteto.hub.bean;

/**
 * Unread notice counts: new comments and new likes.
 */
public class NoticeNumBean {
    private int comments;
    private int favorites;

    public int getComments() {
        return comments;
    }

    public int getFavorites() {
        return favorites;
    }
}
