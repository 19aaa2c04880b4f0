package com.ralteto.hub.bean;

/**
 * One suggested opening line shown in an empty chat.
 */
public class TipBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
