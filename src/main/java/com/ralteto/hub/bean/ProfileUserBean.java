/*
 * Holds one profile's data in a mutable Serializable bean. Almost every getter and setter reads or
 * writes a single private field unchanged. A few add light normalization: getName and getAbout map
 * null to an empty string, setAvatar stores an empty string as null, and isViped derives a boolean
 * from vip instead of returning stored state. Nothing is validated, so any int or String,
 * including null, is accepted.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets instances go through Java object serialization. That fails with
 * NotSerializableException if a stored SnapBean or PendantBean is not itself serializable at
 * runtime.
 */
public class ProfileUserBean implements Serializable {

    private String uid;
    private String name;
    private int gender;
    private String avatar;
    private String wanna;

    /**
     * Returns the stored list reference itself, so a caller's changes to it show up in this bean.
     * It is null until setSnaplist runs, because the field has no initializer.
     */
    public List<SnapBean> getSnaplist() {
        return snaplist;
    }

    public void setSnaplist(List<SnapBean> snaplist) {
        this.snaplist = snaplist;
    }

    private List<SnapBean> snaplist;
    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getVerify() {
        return verify;
    }

    private int verify;

    public int getFollowers() {
        return followers;
    }

    private int followers;

    public int getFriends() {
        return friends;
    }

    public void setFriends(int friends) {
        this.friends = friends;
    }

    private int friends;

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    private int match;
    private int age;
    private String about;
    private String avatar_small;
    private int status;
    /**
     * local starts as "GD" and invitecode as an empty string, so their getters return those values
     * rather than null until a setter replaces them. The int fields here start at 0 unless set.
     */
    private String local = "GD";
    private int vip = 0;
    private int real_vip = 0;
    private int sayhi = 0;
    private int utype = 0;
    private int ok = 0;
    private int admin = 0;
    private String invitecode = "";
    /**
     * The result comes from vip alone: only vip == 1 gives true, so setVip(2) or the default 0
     * both make this return false.
     */
    public boolean isViped(){
        return vip == 1;
    }
    /**
     * Any nonzero argument is stored as true in the isViped field, e.g. setViped(5) stores true.
     * The isViped() method above computes its answer from vip instead.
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
     * A null name is returned as "" so callers can use the result without a null check. Non-null
     * values, including "", pass through unchanged.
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

    /**
     * An empty string is stored as null, while null and any non-empty string are stored as given.
     * So getAvatar never returns "": setAvatar("") followed by getAvatar() yields null.
     */
    public void setAvatar(String avatar) {
        if (avatar != null && avatar.equals("")) {
            this.avatar = null;
        } else {
            this.avatar = avatar;
        }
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

    public String getAvatar_small() {
        return avatar_small;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }
    
    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setWanna(String wanna) {
        this.wanna = wanna;
    }

    public String getWanna() {
        return wanna;
    }

    public int getReal_vip() {
        return real_vip;
    }

    private PendantBean pendant;
    private int followed;

    public void setPendant(PendantBean pendant) {
        this.pendant = pendant;
    }

    public PendantBean getPendant() {
        return pendant;
    }

    public int getOk() {
        return ok;
    }

    public void setReal_vip(int real_vip) {
        this.real_vip = real_vip;
    }

    public int getStatus() { return status; }

    /**
     * Reads the enough field, which is false until setEnough(true) runs.
     */
    public boolean isEnough() {
        return enough;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public int getAdmin() {
        return admin;
    }

    private int footprints;
    private int thumbs;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    private int online;

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    private boolean enough;

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    private int comments;

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getComments() {
        return comments;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFootprints() {
        return footprints;
    }

    public int getThumbs() {
        return thumbs;
    }

    private String contact;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setFootprints(int footprints) {
        this.footprints = footprints;
    }

    public void setThumbs(int thumbs) {
        this.thumbs = thumbs;
    }

    private boolean isViped;
    /**
     * Overloads setViped(int): a boolean argument selects this version and stores it as is, while
     * an int argument selects the version that maps nonzero to true.
     */
    public void setViped(boolean viped) {
        isViped = viped;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getFollowed() {
        return followed;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setSayhi(int sayhi) {
        this.sayhi = sayhi;
    }

    public int getSayhi() {
        return sayhi;
    }
}
