package com.ralteto.hub.utils;

/**
 * 支付工具类
 */
public class PayUtils {
}
