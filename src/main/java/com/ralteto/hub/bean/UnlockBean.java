package com.ralteto.hub.bean;

/**
 * Reply of chat/unlock. Nothing reads its content.
 */
public class UnlockBean {
}
