package com.ralteto.hub.Interface;

/**
 * Back button of a NavBarView.
 */
public interface ViewNavBarListener {
    void navBack();
}
