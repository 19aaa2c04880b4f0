/*
 * Models a response made of an int code, a String msg and a nested data object. Two shortcuts read
 * fields of that nested object directly.
 */
package com.ralteto.hub.bean;

public class UserUpdateBean {


    private UserUpdateTokenBean data;
    private int code;
    private String msg;

    public UserUpdateTokenBean getData() {
        return data;
    }

    public void setData(UserUpdateTokenBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
    /**
     * Both shortcuts dereference data without a check, so each throws NullPointerException while
     * data is null, for example before setData runs.
     */
    public String gettoken(){
        return getData().getToken();
    }
    public boolean isshowsayhi(){
        return getData().isShowsayhi();
    }
    /**
     * A non-static inner class, so each instance belongs to an enclosing UserUpdateBean. vdays has
     * accessors, but neither shortcut reads it.
     */
    class UserUpdateTokenBean {

        private String token;
        private int vdays;
        private boolean showsayhi;

        public int getVdays() {
            return vdays;
        }

        public void setVdays(int vdays) {
            this.vdays = vdays;
        }



        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isShowsayhi() {
            return showsayhi;
        }

        public void setShowsayhi(boolean showsayhi) {
            this.showsayhi = showsayhi;
        }
    }
}
