/*
 * Serializable holder of five String values, emoji, multipick, msg, redo and realvip, each read or
 * replaced through a plain getter and setter.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;

public class CheckPayBean implements Serializable {
    /**
     * Every field is a String with no initializer, so each getter returns null until its setter
     * runs; no value is parsed or checked here.
     */
    private String emoji;
    private String multipick;
    private String msg;
    private String redo;
    private String realvip;

    public String getRealvip() {
        return realvip;
    }

    public void setRealvip(String realvip) {
        this.realvip = realvip;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setRedo(String redo) {
        this.redo = redo;
    }

    public void setMultipick(String multipick) {
        this.multipick = multipick;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getMultipick() {
        return multipick;
    }

    public String getRedo() {
        return redo;
    }
}
