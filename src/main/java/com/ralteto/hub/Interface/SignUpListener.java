package com.ralteto.hub.Interface;

import com.ralteto.hub.activity.LoginActivity;

/**
 * Moves the sign-up flow to another page.
 */
public interface SignUpListener {
    void selectItem(LoginActivity.FmIndex index);
}
