/*
 * Holds one WebSocket message as an integer code, a text and a string map, with shared code
 * constants for login, heartbeat, logout, connection, login result, kickout and push. toString
 * builds a log line by picking a label for the code and appending the text.
 */
package com.ralteto.hub.bean;

import java.util.Map;

public class WsMsgBean {

    public static int MG_CODE_LOGIN = 100;

    public static int MG_CODE_HEARTBEAT = 101;

    public static int MG_CODE_LOGOUT = 102;

    public static int MG_CODE_CONECTED = 200;

    public static int MG_CODE_LOGIN_SUCESS = 201;

    public static int MG_CODE_LOGIN_ERR = 202;

    public static int MG_CODE_KICKOUT = 204;

    public static int MG_CODE_PUSH = 206;

    private String msg;

    private int code;

    private Map<String, String> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getData() {
        return data;
    }

    @Override
    public String toString() {
        String display = "";
        // Codes with no branch, the kickout code among them, get an empty label, so toString
        // returns only the text. A null text is appended as "null".
        if (code == MG_CODE_LOGIN) {
            display = "发送登录验证";
        } else if (code == MG_CODE_HEARTBEAT) {
            display = "发送心跳包";
        } else if (code == MG_CODE_LOGOUT) {
            display = "发送退出";
        } else if (code == MG_CODE_CONECTED) {
            display = "收到连接成功";
        } else if (code == MG_CODE_LOGIN_SUCESS) {
            display = "收到登录验证成功";
        } else if (code == MG_CODE_LOGIN_ERR) {
            display = "收到登录验证失败";
        }  else if (code == MG_CODE_PUSH) {
            display = "收到消息";
        }
        display += getMsg();
        return display;
    }

}
