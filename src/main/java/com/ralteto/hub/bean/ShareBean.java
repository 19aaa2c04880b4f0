package com.ralteto.hub.bean;

/**
 * One share target in the share grid: an icon-font glyph (a string resource), a label and a
 * background drawable.
 */
public class ShareBean {
    private int iconRes;
    private String text;
    private int bgRes;

    public ShareBean(int iconRes, String text, int bgRes) {
        this.iconRes = iconRes;
        this.text = text;
        this.bgRes = bgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getBgRes() {
        return bgRes;
    }
}
