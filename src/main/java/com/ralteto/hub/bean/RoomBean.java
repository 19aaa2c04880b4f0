/*
 * Holds one room entry's fields in a mutable Serializable bean with plain getters and setters and
 * no validation. Unset String fields are null and unset ints are 0, except read, which starts at
 * 1.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;

public class RoomBean implements Serializable {
    private String cid;
    private String content;
    private int ctype;
    private String avatar;
    private String passive;

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getPay() {
        return pay;
    }

    private int pay;
    public void setGid(String gid){
        this.gid = gid;
    }


    public GiftBean getGinfo() {
        return ginfo;
    }

    public void setGinfo(GiftBean ginfo) {
        this.ginfo = ginfo;
    }
    /**
     * getGinfo returns the same GiftBean object that was set, so changes made through it affect
     * this bean. Serializing this bean fails if that GiftBean is not itself serializable.
     */
    private GiftBean ginfo;



    public String getGid() {
        return gid;
    }
    private String gid;
    private String roomid;

    public void setRoomid(String roomid){
        this.roomid = roomid;
    }

    public String getRoomid() {
        return roomid;
    }

    /**
     * read starts at 1 rather than 0, so a bean never passed to setRead reports 1 from getRead.
     */
    private int read = 1;
    private String author;

    private int num;

    private String driving;

    public void setDriving(String driving) {
        this.driving = driving;
    }

    /**
     * Widens the int field to long on return, so the value range is still that of int. setUtime
     * accepts only an int.
     */
    public long getUtime() {
        return utime;
    }

    private int utime;

    public String getPassive() {
        return passive;
    }


    public String getDriving() {
        return driving;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getCtype() {
        return ctype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setUtime(int utime) {
        this.utime = utime;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setPassive(String passive) {
        this.passive = passive;
    }

    public int getRead() {
        return read;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public String getAuthors() {
        return authors;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    /**
     * authors and avatars are stored separately from author and avatar, and each getter returns
     * only its own field.
     */
    private String authors;
    private String avatars;
}
