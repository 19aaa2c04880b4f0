package com.ralteto.hub.Interface;

import com.ralteto.hub.bean.GiftBean;

/**
 * Called when the user picks a gift to send.
 */
public interface GiftSendListener {
    void send(GiftBean gift);
}
