package com.ralteto.hub.bean;

/**
 * A user similar to the one shown; only the avatar is shown.
 */
public class SimilarPeopleBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
