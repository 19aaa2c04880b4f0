package com.ralteto.hub.bean;

/**
 * Share information kept by DataCreate.saveSharinfo. Nothing reads its content.
 */
public class ShareInfoBean {
}
