package com.ralteto.hub.bean;

import java.util.ArrayList;

/**
 * One moment (post). kind 2/5 are photo posts with media_url, kind 3/6 video posts with m3u8.
 * status 2 marks media still under review. favorite is 1 when the current user liked it, fnumber is
 * the like count and comment the comment count. user is the author.
 */
public class ContentBean {
    private String id;
    private String uid;
    private String name;
    private String text;
    private int kind;
    private int status;
    private int ctime;
    private int online;
    private int favorite;
    private int fnumber;
    private int comment;
    private ArrayList<String> media_url;
    private String m3u8;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public int getKind() {
        return kind;
    }

    public int getStatus() {
        return status;
    }

    public int getCtime() {
        return ctime;
    }

    public int getOnline() {
        return online;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public ArrayList<String> getMedia_url() {
        return media_url;
    }

    public String getM3u8() {
        return m3u8;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The author, the same object as getUser().
     */
    public UserBean getUserBean() {
        return user;
    }
}
