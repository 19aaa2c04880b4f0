/*
 * Serializable holder of five String values for a country, abbr2, abbr3, code, en and text, each
 * with a plain getter and setter and no validation.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;

public class CountryBean implements Serializable {
    private String abbr2;

    public String getAbbr2() {
        return abbr2;
    }

    public String getAbbr3() {
        return abbr3;
    }

    public String getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getText() {
        return text;
    }

    public void setAbbr2(String abbr2) {
        this.abbr2 = abbr2;
    }

    public void setAbbr3(String abbr3) {
        this.abbr3 = abbr3;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Declared after the accessors that use them; each starts as null until its setter is called.
     */
    private String abbr3;
    private String code;
    private String en;
    private String text;
}
