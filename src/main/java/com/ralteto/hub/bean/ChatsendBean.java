package com.ralteto.hub.bean;

/**
 * Reply of chat/send. code 200 means sent; 201 means chatting needs VIP.
 */
public class ChatsendBean {
    private int code;

    public int getCode() {
        return code;
    }
}
