/*
 * Describes one settings entry as three public mutable fields filled by the constructor. The
 * constants name datatype values, but the constructor does not check them.
 */
package com.ralteto.hub.bean;

public class SettingBean {

    public static final String DATA_TYPE_NEXT = "NEXT";
    public static final String DATA_TYPE_SWITCH = "SWITCH";
    public static final String DATA_TYPE_GROUP = "GROUP";

    public Integer resId;
    public String txt;
    public String datatype;

    public SettingBean(Integer resId, String txt, String datatype) {
        this.resId = resId;
        this.txt = txt;
        this.datatype = datatype;
    }

}
