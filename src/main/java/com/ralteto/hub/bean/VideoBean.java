/*
 * Holds one video item together with its author's profile fields, kept in protected fields that
 * subclasses can read directly. The media, cover and avatar accessors share fallbacks: setMedia
 * also fills cover, and getAvatar may return media or cover. setUserBean and getUserBean copy the
 * overlapping profile fields between this bean and UserBean.
 */
package com.ralteto.hub.bean;

public class VideoBean {
    protected String id;
    protected String uid;
    protected String name;
    protected int gender;
    protected String text;
    protected String avatar;
    protected String media;
    protected String cover;
    protected float distance;
    protected boolean isFocused;
    protected int dig;
    protected int comment;
    protected int shareCount;
    protected int fnumber;
    protected int favorite = 0;
    protected int rose;
    protected int subCount = 0;
    protected int focusCount = 0;
    protected int fansCount = 0;
    protected int workCount = 0;
    protected String token;

    protected boolean isViped = false;
    protected String about;
    protected String local;

    protected int kind;
    protected String m3u8;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Falls back to cover when media is null. For example, setCover("b") with no media returns
     * "b", while setMedia("a") followed by setCover("b") still returns "a".
     */
    public String getMedia() {
        if (media == null) {
            return cover;
        }
        return media;
    }

    /**
     * An empty string is first turned into null, then written to both media and cover, so this
     * call replaces any earlier setCover. Call setCover afterwards to keep a separate cover.
     */
    public void setMedia(String media) {
        if (media != null && media.equals("")) {
            media = null;
        }
        this.media = media;
        this.cover = media;
    }



    public String getCover(String cover) {
        return this.cover;
    }

    /**
     * An empty string is stored as null, matching setMedia, so getMedia never falls back to an
     * empty cover string.
     */
    public void setCover(String cover) {
        if (cover != null && cover.equals("")) {
            cover = null;
        }
        this.cover = cover;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setKind(int value){
        this.kind = value;
    }
    public int getKind(){
        return this.kind;
    }
    public String getText() {
        if (text == null) {
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int isLiked() {
        return favorite;
    }

    public void setLiked(int liked) {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setFocused(boolean focused) {
        this.isFocused = focused;
    }

    public int getDig() {
        return dig;
    }

    public void setDig(int dig) {
        this.dig = dig;
    }

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getRose() {
        return rose;
    }

    public void setRose(int rose) {
        this.rose = rose;
    }

    public boolean isViped() {
        return isViped;
    }
    public void setViped(int viped) {
        isViped = (viped != 0);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The fallback runs only when avatar is exactly "". Then media is returned unless it is "",
     * and then cover unless it is also "", else null. A null avatar is returned as null with no
     * fallback. The setters store "" as null for media and cover, so with avatar "" and media set
     * through setMedia, the result is media even when that is null.
     */
    public String getAvatar() {
        if ("".equals(avatar)) {
            if ("".equals(media)) {
                if ("".equals(cover)) {
                    return null;
                }
                return cover;
            }
            return media;
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAbout() {
        if (about == null) {
            return "";
        }
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Copies profile fields from userBean through this class's setters. favorite becomes 1 only
     * when the source's favorite is exactly 1, so a source value of 2 gives 0, and isViped follows
     * the source's real_vip >= 1. name and about arrive as "" when null in the source. media,
     * cover and counters such as dig keep their values. A null argument throws
     * NullPointerException.
     */
    public void setUserBean(UserBean userBean){
        setUid(userBean.getUid());
        setGender(userBean.getGender());
        setToken(userBean.getToken());
        setName(userBean.getName());
        setAvatar(userBean.getAvatar());
        setAbout(userBean.getAbout());
        setFavorite(userBean.isFavorite() ? 1 : 0);
        setSubCount(userBean.getSubCount());
        setFocusCount(userBean.getFocusCount());
        setFansCount(userBean.getFansCount());
        setWorkCount(userBean.getWorkCount());
        setViped(userBean.isViped() ? 1 : 0);
    }

    /**
     * Builds a new UserBean on every call. The avatar passes through this class's fallback and
     * then UserBean.setAvatar, so an empty result becomes null. favorite is always set to 0, VIP
     * state goes into vip as 1 or 0, and local and distance are not copied.
     */
    public UserBean getUserBean(){
        UserBean userBean = new UserBean();
        userBean.setUid(getUid());
        userBean.setGender(getGender());
        userBean.setToken(getToken());
        userBean.setName(getName());
        userBean.setAvatar(getAvatar());
        userBean.setAbout(getAbout());
        userBean.setFavorite(0);
        userBean.setSubCount(getSubCount());
        userBean.setFocusCount(getFocusCount());
        userBean.setFansCount(getFansCount());
        userBean.setWorkCount(getWorkCount());
        userBean.setVip(isViped() ? 1 : 0);
        return userBean;
    }
}
