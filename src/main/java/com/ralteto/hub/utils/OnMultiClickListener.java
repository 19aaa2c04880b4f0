/*
 * A click listener that drops clicks arriving within 2000 ms of the last accepted one.
 */
package com.ralteto.hub.utils;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 2000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        long delayTime = currentTimeMillis - lastClickTime;
        // lastClickTime starts at 0, so the first click always passes. The gap is measured from
        // the last accepted click: clicks at t, t+1500 and t+2100 run the first and third.
        if (delayTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTimeMillis;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);

}
