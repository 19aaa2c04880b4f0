package com.ralteto.hub.Interface;

/**
 * Reports the "who likes you" count.
 */
public interface WhoLikeYouListener {
    void setCount(int count);
}
