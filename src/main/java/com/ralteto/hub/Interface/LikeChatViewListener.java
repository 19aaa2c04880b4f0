package com.ralteto.hub.Interface;

/**
 * Like state changes of a LikeChatView.
 */
public interface LikeChatViewListener {
    void OnLike();

    void OnUnLike();
}
