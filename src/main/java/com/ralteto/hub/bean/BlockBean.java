package com.ralteto.hub.bean;

/**
 * A blocked user in the block list.
 */
public class BlockBean {
    private String uid;
    private String name;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
