package com.ralteto.hub.bean;

import java.io.Serializable;

/**
 * A gift. It is Serializable because ChatBean and RoomBean hold one in ginfo. id starts as "", so
 * callers' getId().equals("") checks are safe when the JSON has no id.
 */
public class GiftBean implements Serializable {
    private String id = "";
    private String name = "";
    private String icon;
    /**
     * URL of the Lottie animation played when the gift arrives.
     */
    private String animator;
    private int price;
    private int reward;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAnimator() {
        return animator;
    }

    public int getPrice() {
        return price;
    }

    public int getReward() {
        return reward;
    }
}
