package com.ralteto.hub.bean;

import java.io.Serializable;

/**
 * One profile photo or video slot. It is Serializable because UserBean and ProfileUserBean hold a
 * list of them. kind 1 is a photo; m3u8 is set for a video. status: 1/2 under review, 4 rejected,
 * 5 never uploaded (3 shows as rejected for a photo of a user whose face score is 40 or less).
 * media and m3u8 start as "" when the JSON leaves them out.
 */
public class SnapBean implements Serializable {
    private String media = "";
    private String m3u8 = "";
    private int kind;
    private int status;
    private int slot;

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getM3u8() {
        return m3u8;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSlot() {
        return slot;
    }
}
