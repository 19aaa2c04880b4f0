/*
 * Holds one user's data in a mutable Serializable bean, mostly as plain getters and setters over
 * private fields. A few members add logic: getName and getAbout map null to "", setAvatar stores
 * "" as null, and isFavorite and isViped turn int fields into booleans. clone copies a fixed
 * subset of fields from another instance into this one. Most ints start at 0, except loging, which
 * starts at 1. name, avatar, gmsg and distance start as "", while uid, token, about and invitecode
 * start as null.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBean implements Serializable {
    private String uid;
    private String name = "";
    private int age = 0;
    /**
     * avatar starts as "", but setAvatar never stores "". So the empty string is seen only on a
     * bean whose avatar was never set, or one that received it from such a bean through clone.
     */
    private String avatar = "";
    private String about;
    private String gmsg = "";
    private String token;
    private String local = "GD";
    private String distance = "";
    private int favorite;
    private int online = 0;
    private int news = 0;
    private int gender;
    private int vip = 0;

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    private int vvip = 0;
    private int real_vip = 0;
    private int wanna = 0;
    private int utype = 0;
    private int followed = 0;
    private int verify = 0;

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    private int face;
    private int redo = 0;
    private int multipick = 0;
    private int emoji = 0;
    private int guider = 0;
    private int evaluate = 0;

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    private int bean = 0;

    public int getLoging() {
        return loging;
    }

    public void setLoging(int loging) {
        this.loging = loging;
    }

    /**
     * loging starts at 1, unlike the other int fields, so getLoging returns 1 until setLoging
     * changes it.
     */
    private int loging = 1;

    public int getGuider() {
        return guider;
    }

    public void setGuider(int guider) {
        this.guider = guider;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFriends() {
        return friends;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    private int followers = 0;
    private int friends = 0;

    public PendantBean getPendant() {
        return pendant;
    }

    public void setPendant(PendantBean pendant) {
        this.pendant = pendant;
    }

    private PendantBean pendant;

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public int getUtype() {
        return utype;
    }
    private String invitecode;
    private boolean enough;

    /**
     * snaplist starts as an empty ArrayList, so getSnaplist returns a non-null list unless
     * setSnaplist(null) was called. The getter hands out the stored list itself, not a copy.
     */
    private ArrayList<SnapBean> snaplist = new ArrayList<>();

    public void setViped(boolean viped) {
        isViped = viped;
    }

    private boolean isViped = false;

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    /**
     * Derived from real_vip only: real_vip of 1 or 2 gives true, and 0 or a negative value gives
     * false. vip, vvip and the isViped field play no part.
     */
    public boolean isViped(){
        return real_vip >= 1;
    }

    /**
     * Stores nonzero as true, e.g. 3 becomes true. Apart from clone, this and the boolean overload
     * are the only writes to the isViped field.
     */
    public void setViped(int viped) {
        isViped = (viped != 0);
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVvip() {
        return vvip;
    }

    public void setVvip(int vvip) {
        this.vvip = vvip;
    }

    public void setReal_vip(int real_vip) {
        this.real_vip = real_vip;
    }

    public int getReal_vip() {
        return real_vip;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * name starts as "" and clone copies it through getName, so the null branch is reached only
     * after setName(null).
     */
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        if ((avatar != null) && avatar.equals("")) {
            this.avatar = null;
        } else {
            this.avatar = avatar;
        }
    }

    public String getGmsg() {
        return gmsg;
    }

    public void setGmsg(String gmsg) {
        this.gmsg = gmsg;
    }

    /**
     * about has no initializer, so before setAbout runs this returns "" rather than null.
     */
    public String getAbout() {
        if (about == null) {

            return "";
        }
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * True only when favorite is exactly 1. A favorite of 2 gives false here even though
     * getFavorite still returns 2.
     */
    public boolean isFavorite() {
        return (favorite == 1);
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFavorite() {
        return favorite;
    }

    private int subCount;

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

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    private int focusCount;
    private int fansCount;
    private int workCount;
    private int likeCount;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline() {
        return online;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public int getNews() {
        return news;
    }

    public int getWanna() {
        return wanna;
    }

    public void setWanna(int wanna) {
        this.wanna = wanna;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public int getMultipick() {
        return multipick;
    }

    public int getEmoji() {
        return emoji;
    }

    public void setEmoji(int emoji) {
        this.emoji = emoji;
    }

    public void setMultipick(int multipick) {
        this.multipick = multipick;
    }

    public int getRedo() {
        return redo;
    }

    public void setRedo(int redo) {
        this.redo = redo;
    }

    public boolean isEnough() {
        return enough;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }
    public ArrayList<SnapBean> getSnaplist() {
        return snaplist;
    }

    public void setSnaplist(ArrayList<SnapBean> snaplist) {
        this.snaplist = snaplist;
    }

    /**
     * Overwrites fields of this existing instance from userBean rather than creating a new object,
     * and the parameter means it does not override Object.clone. name and about go through their
     * getters, so null arrives as "". avatar is copied as stored, without setAvatar's conversion.
     * isViped takes the source's real_vip >= 1 result. Unlisted fields such as vip, real_vip,
     * followers, friends, snaplist and pendant keep this bean's values. A null argument throws
     * NullPointerException at the first getter call.
     */
    public void clone(UserBean userBean) {
        this.uid = userBean.getUid();
        this.name = userBean.getName();
        this.about = userBean.getAbout();
        this.age = userBean.getAge();
        this.avatar = userBean.getAvatar();
        this.gender = userBean.getGender();
        this.local = userBean.getLocal();
        this.fansCount = userBean.getFansCount();
        this.favorite = userBean.getFavorite();
        this.focusCount = userBean.getFocusCount();
        this.isViped = userBean.isViped();
        this.token = userBean.getToken();
        this.likeCount = userBean.getLikeCount();
        this.workCount = userBean.getWorkCount();
        this.subCount = userBean.getSubCount();
    }
}
