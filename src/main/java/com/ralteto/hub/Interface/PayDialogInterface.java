package com.ralteto.hub.Interface;

import com.ralteto.hub.bean.OpBean;

/**
 * Outcome of a pay or buy dialog: paid, a rewarded ad asked for, closed, or failed. A class with
 * empty methods, so callers override only what they need and may call super.
 */
public class PayDialogInterface {
    public void OnSuccess() {
    }

    public void OnShowAd(OpBean opBean) {
    }

    public void OnCancel() {
    }

    public void OnError(String msg) {
    }
}
