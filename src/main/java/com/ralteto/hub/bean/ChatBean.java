/*
 * Serializable record of one chat entry: a room id, the two party strings driving and passive,
 * content, read and pay ints, an int time and an optional GiftBean. The only constructor builds
 * the id itself, and the other accessors simply read or overwrite single fields.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;
import java.util.Random;

public class ChatBean implements Serializable {

    // Fields
    private String id;
    private int ctype;
    private String roomid;
    private String driving;
    private String passive;
    private String content;
    private int read;
    private int ctime;
    private int pay;
    private GiftBean ginfo;
    /**
     * Not taken by the constructor, so it stays 0 until setUtype is called.
     */
    private int utype;

    public int getCtime() {
        return ctime;
    }

    public void setGinfo(GiftBean ginfo) {
        this.ginfo = ginfo;
    }

    public int getUtype() {
        return utype;
    }

    public GiftBean getGinfo() {
        return ginfo;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Builds the id by appending a random int from 0 to 999999 to the current millisecond time as
     * text, without zero padding; for example 1000 ms and 42 give "100042", while 1000 ms and
     * 420000 give "1000420000", so the id length varies.
     */
    public ChatBean(String roomid, String driving, String passive, String content, int read, int ctime,int pay,GiftBean ginfo) {
        Random r=new Random();
        this.id=System.currentTimeMillis()+ String.valueOf(r.nextInt(1000000));
        this.roomid = roomid;
        this.driving = driving;
        this.passive = passive;
        this.content = content;
        this.read = read;
        this.ctime = ctime;
        this.pay=pay;
        // Stored by reference and may be null; getGinfo returns this same object.
        this.ginfo=ginfo;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the id made by the constructor; nothing here checks that ids stay unique.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getPassive() {
        return passive;
    }

    public void setDriving(String driving) {
        this.driving = driving;
    }

    public String getDriving() {
        return driving;
    }

    public int getRead() {
        return read;
    }

    public void setPassive(String passive) {
        this.passive = passive;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



}
