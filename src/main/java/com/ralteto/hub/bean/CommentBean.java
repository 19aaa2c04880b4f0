package com.ralteto.hub.bean;

/**
 * One comment on a moment (oid). fuid/fname/favatar are the commenter; a reply also names the
 * comment it answers (cid) and that comment's author (tuid, tname, tavatar). like is 1 when the
 * current user liked it. There is no no-argument constructor, so Gson fills only what the JSON
 * carries: a plain comment must come with tname "" (the adapters call getTname().equals("")).
 */
public class CommentBean {
    private String id;
    private int kind;
    private String oid;
    private String fuid;
    private String fname;
    private String favatar;
    private int like;
    private String content;
    private int fnumber;
    private int ctype;
    private String cid;
    private String tuid;
    private String tname;
    private String tavatar;
    private int ctime;
    private UserBean user;

    /**
     * Builds a comment that was just posted, so ctime is now (in seconds).
     */
    public CommentBean(String id, int kind, String oid, String fuid, String fname, String favatar, int like, String content, int fnumber, int ctype, String cid, String tuid, String tname, String tavatar, UserBean user) {
        this.id = id;
        this.kind = kind;
        this.oid = oid;
        this.fuid = fuid;
        this.fname = fname;
        this.favatar = favatar;
        this.like = like;
        this.content = content;
        this.fnumber = fnumber;
        this.ctype = ctype;
        this.cid = cid;
        this.tuid = tuid;
        this.tname = tname;
        this.tavatar = tavatar;
        this.ctime = (int) (System.currentTimeMillis() / 1000);
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public String getOid() {
        return oid;
    }

    public String getFuid() {
        return fuid;
    }

    public String getFname() {
        return fname;
    }

    public String getFavatar() {
        return favatar;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getContent() {
        return content;
    }

    public String getTname() {
        return tname;
    }

    public int getCtime() {
        return ctime;
    }

    public UserBean getUser() {
        return user;
    }
}
