package com.ralteto.hub.Interface;

import com.ralteto.hub.activity.VerifyActivity;

/**
 * Moves the verification flow to another page, or closes it.
 */
public interface VerifyListener {
    void selectItem(VerifyActivity.FmIndex index);

    void close();
}
