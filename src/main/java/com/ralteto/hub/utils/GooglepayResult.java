package com.ralteto.hub.utils;

/**
 * Receives the single outcome of a Googlepay purchase.
 */
public interface GooglepayResult {
    /**
     * 表示请求失败时的处理
     * @param msg 报错信息
     */
    void fail(String msg);
    /**
     * gresult holds the purchase token.
     */
    void sucess(String gresult,String payCode);
    int flag = 0;

}
