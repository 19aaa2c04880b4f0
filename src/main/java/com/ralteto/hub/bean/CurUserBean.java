package com.ralteto.hub.bean;

/**
 * RxBus event: the author of the video now playing.
 */
public class CurUserBean {
    private UserBean userBean;

    public CurUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
