package com.ralteto.hub.bean;

/**
 * One picture of a roll card.
 */
public class RollPicBean {
    private String img;

    public String getImg() {
        return img;
    }
}
