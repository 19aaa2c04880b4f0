/*
 * Holds one user's wheel or step progress, which DataCreate saves under a key prefixed with the
 * uid. isSpin compares setpnum against totalSetpnum, and VIP users skip that limit. The flags, the
 * date, the version string and the cached people list are plain state kept for the caller.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPokerBean implements Serializable {

    /**
     * Static fields are left out of Gson's output, so these values are never part of the cached
     * JSON.
     */
    public static int totalvipSetpnum = 50;
    public static int guider_multiclick = 1;
    public static int guide_redo = 2;

    private boolean first = true;

    private boolean woow = true;
    private boolean welcome = true;
    private int setpnum= 1;
    /**
     * A public instance field, so it is saved with each user's state; incrTotalSetpnum raises it.
     */
    public int totalSetpnum = 25;
    private String passversion ="";
    private String curdate = "";
    private ArrayList<HomePeopleBean> curlist;

    private int showAdmun = 0;

    public int getShowAdmun() {
        return showAdmun;
    }

    public void incShowAdmun() {
        this.showAdmun++;
    }

    public boolean isFirst() {
        return first;
    }

    public boolean isWelcome() {
        return welcome;
    }
    public String getPassversion() {
        return passversion;
    }
    public void setPassversion(String passversion) {
        this.passversion = passversion;
    }
    public boolean isWoow() {
        return woow;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setWelcome(boolean welcome) {
        this.welcome = welcome;
    }

    public void setWoow(boolean woow) {
        this.woow = woow;
    }

    // VIP users can always spin; others only while under the step limit
    public boolean isSpin() {
        // Reads DataCreate.me directly, so that user must already be loaded (for example by getMe)
        // or this call throws.
        if(DataCreate.me.isViped()) return true;
        // setpnum starts at 1 and the limit starts at 25, so 24 steps of one bring it to 25, where
        // this returns false.
        return setpnum<totalSetpnum;
    }

    /**
     * Has no upper bound and returns the new count.
     */
    public int incrSetpnum(int incr) {
        setpnum+=incr;
        return setpnum;
    }
    public int incrTotalSetpnum(int incr) {
        totalSetpnum+=incr;
        return totalSetpnum;
    }



    public int getSetpnum() {

        return setpnum;
    }


    public ArrayList<HomePeopleBean> getCurlist() {
        return curlist;
    }

    public void setCurlist(ArrayList<HomePeopleBean> hps) {
        this.curlist = hps;
    }

    public void setSetpnum(int setpnum) {
        this.setpnum = setpnum;
    }


    public String getCurdate() {
        return curdate;
    }

    public void setCurdate(String curdate) {
        this.curdate = curdate;
    }

    /**
     * Always returns an empty string.
     */
    public String getSetpInfo() {
        return "";
    }
}
