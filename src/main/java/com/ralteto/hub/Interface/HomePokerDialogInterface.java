package com.ralteto.hub.Interface;

import com.ralteto.hub.bean.OpBean;

/**
 * Events of the picked-card dialog: closed, a message sent to the card at a position, a rewarded
 * ad asked for. A class with empty methods, so callers override only what they need and may call
 * super.
 */
public class HomePokerDialogInterface {
    public void OnClose() {
    }

    public void OnSend(int position) {
    }

    public void OnShowAd(OpBean opBean) {
    }
}
