/*
 * Mutable holder for a set of app configuration values, mostly int counts and flags plus a few
 * String values. Each field has a plain getter and setter that stores whatever it is given, with
 * no validation, range checks or cross-field rules, so a zero or negative count passes through
 * unchanged. Fields with an initializer keep that value until their setter is called; the rest
 * start at Java defaults, 0 for int and null for String.
 */
package com.ralteto.hub.bean;

public class AppconfBean {
    /**
     * Amounts such as coinDollar and roseDollar are kept as text and never parsed here, so any
     * formatting in the supplied string comes back unchanged; every String field without an
     * initializer returns null until set.
     */
    private String coinDollar;
    private String coinDollarOriginal;
    private int coinNum;
    private int coinToRose;
    private int earnCoin2FirstPurchase;
    private int earnCoin2Share;
    private int earnCoin2ShareSignup;
    private int earnCoin2VipFree;
    private int limitedTimeOffer1;
    private int chatNeedCoin;
    /**
     * Defaults to 6 rather than 0, so getMaxAd returns 6 on a fresh instance where no setter has
     * run.
     */
    private int maxAd=6;
    private String roseDollar;
    /**
     * Starts at 5, and guiderRedo at 10; with maxAd these are the only int fields here whose fresh
     * value is not 0.
     */
    private int guiderMultipick=5;
    private int guiderRedo=10;
    private String roseDollarOriginal;
    private int roseNum;
    private int vlogAvailable;
    /**
     * Explicitly 0, the same as the Java default, so dropping the initializer would not change
     * behaviour.
     */
    private int faceDetect=0;

    private int limitedTimeOffer6;
    private int limitedTimeOffer12;
    private int pickerRedeemCoinInSignupLogic;
    private int evaluateSet;

    /**
     * Has no initializer, so like the other int fields without one it reads 0 until setGiveCoinNum
     * is called.
     */
    private int giveCoinNum;

    /**
     * Held as one raw String; nothing in this class splits or interprets it.
     */
    private String adConfig;

    /**
     * Also kept whole as a single String, with no splitting done here.
     */
    private String uids;

    /**
     * Initialized to an empty string, unlike the other String fields, so getVersion_android does
     * not return null on a fresh instance; it can still become null through
     * setVersion_android(null).
     */
    private String version_android="";

    private String roseDollarIntro;

    public int getMaxAd() {
        return maxAd;
    }

    /**
     * Accepts any int, including 0 or a negative value, and overwrites the default of 6.
     */
    public void setMaxAd(int maxAd) {
        this.maxAd = maxAd;
    }

    public int getGuiderMultipick() {
        return guiderMultipick;
    }

    public int getGuiderRedo() {
        return guiderRedo;
    }

    public void setGuiderMultipick(int guiderMultipick) {
        this.guiderMultipick = guiderMultipick;
    }

    public void setGuiderRedo(int guiderRedo) {
        this.guiderRedo = guiderRedo;
    }

    public String getVersion_android() {
        return version_android;
    }

    public void setVersion_android(String version_android) {
        this.version_android = version_android;
    }

    public int getFaceDetect() {
        return faceDetect;
    }

    public void setFaceDetect(int faceDetect) {
        this.faceDetect = faceDetect;
    }

    public int getEarnCoin2VipFree() {
        return earnCoin2VipFree;
    }


    public int getCoinNum() {
        return coinNum;
    }

    public int getEarnCoin2FirstPurchase() {
        return earnCoin2FirstPurchase;
    }




    public int getEarnCoin2Share() {
        return earnCoin2Share;
    }

    public int getEarnCoin2ShareSignup() {
        return earnCoin2ShareSignup;
    }

    public int getLimitedTimeOffer1() {
        return limitedTimeOffer1;
    }

    public int getChatNeedCoin() {
        return chatNeedCoin;
    }



    public int getCoinToRose() {
        return coinToRose;
    }

    public int getLimitedTimeOffer6() {
        return limitedTimeOffer6;
    }

    public int getLimitedTimeOffer12() {
        return limitedTimeOffer12;
    }

    public int getPickerRedeemCoinInSignupLogic() {
        return pickerRedeemCoinInSignupLogic;
    }

    public int getRoseNum() {
        return roseNum;
    }

    public int getVlogAvailable() {
        return vlogAvailable;
    }

    public String getCoinDollar() {
        return coinDollar;
    }
    /**
     * Setters from here on follow the same pattern: a direct field write with no checks, so the
     * last call wins.
     */
    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setEarnCoin2FirstPurchase(int earnCoin2FirstPurchase) {
        this.earnCoin2FirstPurchase = earnCoin2FirstPurchase;
    }

    public String getCoinDollarOriginal() {
        return coinDollarOriginal;
    }



    public void setEarnCoin2Share(int earnCoin2Share) {
        this.earnCoin2Share = earnCoin2Share;
    }

    public String getRoseDollar() {
        return roseDollar;
    }

    public String getRoseDollarOriginal() {
        return roseDollarOriginal;
    }





    public void setChatNeedCoin(int chatNeedCoin) {
        this.chatNeedCoin = chatNeedCoin;
    }


    public void setCoinDollar(String coinDollar) {
        this.coinDollar = coinDollar;
    }

    public void setCoinDollarOriginal(String coinDollarOriginal) {
        this.coinDollarOriginal = coinDollarOriginal;
    }



    public void setCoinToRose(int coinToRose) {
        this.coinToRose = coinToRose;
    }



    public void setEarnCoin2ShareSignup(int earnCoin2ShareSignup) {
        this.earnCoin2ShareSignup = earnCoin2ShareSignup;
    }

    public void setEarnCoin2VipFree(int earnCoin2VipFree) {
        this.earnCoin2VipFree = earnCoin2VipFree;
    }

    public void setLimitedTimeOffer1(int limitedTimeOffer1) {
        this.limitedTimeOffer1 = limitedTimeOffer1;
    }

    public void setLimitedTimeOffer6(int limitedTimeOffer6) {
        this.limitedTimeOffer6 = limitedTimeOffer6;
    }

    public String getRoseDollarIntro() {
        return roseDollarIntro;
    }


    public int getEvaluateSet() {
        return evaluateSet;
    }

    public void setLimitedTimeOffer12(int limitedTimeOffer12) {
        this.limitedTimeOffer12 = limitedTimeOffer12;
    }

    public void setPickerRedeemCoinInSignupLogic(int pickerRedeemCoinInSignupLogic) {
        this.pickerRedeemCoinInSignupLogic = pickerRedeemCoinInSignupLogic;
    }

    public void setRoseNum(int roseNum) {
        this.roseNum = roseNum;
    }

    public void setVlogAvailable(int vlogAvailable) {
        this.vlogAvailable = vlogAvailable;
    }

    public int getGiveCoinNum() {
        return giveCoinNum;
    }

    public String getAdConfig() {
        return adConfig;
    }



    public void setEvaluateSet(int evaluateSet) {
        this.evaluateSet = evaluateSet;
    }

    public void setRoseDollar(String roseDollar) {
        this.roseDollar = roseDollar;
    }

    public void setRoseDollarIntro(String roseDollarIntro) {
        this.roseDollarIntro = roseDollarIntro;
    }

    public void setGiveCoinNum(int giveCoinNum) {
        this.giveCoinNum = giveCoinNum;
    }

    public String getUids() {
        return uids;
    }

    public void setRoseDollarOriginal(String roseDollarOriginal) {
        this.roseDollarOriginal = roseDollarOriginal;
    }

    public void setAdConfig(String adConfig) {
        this.adConfig = adConfig;
    }

    public void setUids(String uids) {
        this.uids = uids;
    }
}
