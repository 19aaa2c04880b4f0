package com.ralteto.hub.Interface;

/**
 * Asks the roll list to scroll to a position.
 */
public interface RollListener {
    void gobypostion(int postion);
}
