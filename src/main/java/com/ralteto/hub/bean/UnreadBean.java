package com.ralteto.hub.bean;

/**
 * Reply of chat/contect/unread. Nothing reads its content.
 */
public class UnreadBean {
}
