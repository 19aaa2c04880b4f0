/*
 * Callbacks a video view sends for like, avatar, share, comment and private message taps.
 */
package com.ralteto.hub.utils;

public interface OnVideoControllerListener {

    /**
     * 点击喜欢
     */
    void onLikeClick();

    /**
     * 点击头像
     */
    void onHeadClick();

    /**
     * 点击分享
     */
    void onShareClick();

    /**
     * 点击评论
     */
    void onCommentClick();

    /**
     * 私信
     */
    void onMessage();

}
