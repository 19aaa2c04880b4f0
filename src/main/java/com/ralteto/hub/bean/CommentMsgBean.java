/*
 * Holds one message record: several String identifiers (id, uid, oid, fuid, cid, subcid), two sets
 * of name and avatar strings, main and sub content, the type codes ntype and subtype, an int time
 * and a linked ContentBean. The single constructor fills every field at once, and each field then
 * has a plain getter and setter. Unlike several sibling beans it does not implement Serializable.
 */
package com.ralteto.hub.bean;

public class CommentMsgBean {
    private String id;
    private String uid;
    private String name;
    private String avatar;
    private int ntype;
    private int subtype;
    private String oid;
    private String fuid;
    private String fname;
    private String favatar;
    private String content;
    private String subcontent;
    private int ctime;
    private String cid;
    private String subcid;
    /**
     * Kept as the passed reference; getFeed returns that same object and setFeed replaces it.
     */
    private ContentBean feed;

    /**
     * Arguments map to fields strictly by position, and many neighbouring parameters are Strings,
     * so swapping two of them, such as cid and subcid, still compiles but stores values in the
     * wrong fields. There is no no-argument constructor, so every instance needs all sixteen
     * values, with null allowed for the String and ContentBean ones.
     */
    public CommentMsgBean(String id, String uid, String name, String avatar, int ntype, int subtype, String oid, String fuid, String fname, String favatar, String content, String subcontent, int ctime, String cid, String subcid, ContentBean feed) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
        this.ntype = ntype;
        this.subtype = subtype;
        this.oid = oid;
        this.fuid = fuid;
        this.fname = fname;
        this.favatar = favatar;
        this.content = content;
        this.subcontent = subcontent;
        this.ctime = ctime;
        this.cid = cid;
        this.subcid = subcid;
        this.feed = feed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Setters assign directly with no checks, so a null or empty value simply replaces the old
     * one.
     */
    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public ContentBean getFeed() {
        return feed;
    }

    public int getCtime() {
        return ctime;
    }

    public String getCid() {
        return cid;
    }

    public String getFavatar() {
        return favatar;
    }

    public String getFname() {
        return fname;
    }

    public String getFuid() {
        return fuid;
    }

    public String getOid() {
        return oid;
    }

    public String getSubcid() {
        return subcid;
    }

    public String getSubcontent() {
        return subcontent;
    }


    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }

    public void setFeed(ContentBean feed) {
        this.feed = feed;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public void setSubcontent(String subcontent) {
        this.subcontent = subcontent;
    }
}
