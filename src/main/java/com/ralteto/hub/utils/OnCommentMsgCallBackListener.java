/*
 * A reply callback receiving rid, drive, and a target user id and name.
 */
package com.ralteto.hub.utils;

public interface OnCommentMsgCallBackListener {
    public void reply(String rid, String drive,String toUid, String toName);
}
