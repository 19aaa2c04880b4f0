/*
 * Reports a comment count, a clicked comment's ids and text, and a cancel.
 */
package com.ralteto.hub.utils;

public interface OnCommentCallBackListener {

    public void callback(int count);

    public void on_comment_click(String cid, String read, String focus_uid,String comment);

    public void on_cancel_click();
}
