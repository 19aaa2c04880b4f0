package com.ralteto.hub.bean;

/**
 * An interest tag: its id and its text.
 */
public class TagBean {
    private int tid;
    private String content;

    public int getTid() {
        return tid;
    }

    public String getContent() {
        return content;
    }
}
