/*
 * Holds four int values, flow, home, message and setting, each starting at 0 and read or replaced
 * through a plain getter and setter with no range checks.
 */
package com.ralteto.hub.bean;

public class AdvertBean {
    private int flow=0;
    private int home=0;
    private int message=0;

    public int getFlow() {
        return flow;
    }

    public int getHome() {
        return home;
    }

    public int getMessage() {
        return message;
    }

    public int getSetting() {
        return setting;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    /**
     * Declared after the accessors that use it; field order in the class body does not affect
     * them.
     */
    private int setting=0;


}
