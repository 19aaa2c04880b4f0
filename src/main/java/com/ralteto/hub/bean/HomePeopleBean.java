/*
 * A profile entry for home and people lists that DataCreate caches as JSON and MyPokerBean keeps
 * in curlist. Almost every field has an initialiser, so values missing from the parsed data keep
 * these defaults. It is a plain set of getter and setter pairs with no logic of its own.
 */
package com.ralteto.hub.bean;

import java.util.ArrayList;

public class HomePeopleBean {

	private String name = "";
	private String uid = "";
	private int gender = 0;
	/**
	 * A new entry starts at 18 until a setter or parsed data changes it.
	 */
	private int age = 18;
	private String avatar = "";
	private String avatarsmall ="";
	private int vip = 0;
	private int verify = 0;
	private int send = 0;
	private int receive = 0;
	private String local = "";
	private String about ="";
	private int news = 0;

	public float getRate() {
		return rate;
	}

	public String getOtime() {
		return otime;
	}

	public void setOtime(String otime) {
		this.otime = otime;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	/**
	 * These lists start empty, so the getters return a non-null list unless a setter or parsed
	 * data replaces it.
	 */
	private ArrayList<SnapBean> snaplist = new ArrayList<SnapBean>();
	private ArrayList<TagBean> tags = new ArrayList<TagBean>();
	private ArrayList<HomeRecommendBean> recommend = new ArrayList<HomeRecommendBean>();
	private int isfav = 0;
	private int isfavu = 0;
	private int sayhi = 0;
	/**
	 * A float that starts at -1, unlike the zero defaults of the other numeric fields.
	 */
	private float seqid = -1;
	private int online = 0;
	private long lastts = 0;

	public long getLastts() {
		return lastts;
	}

	public void setLastts(long lastts) {
		this.lastts = lastts;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getAbout() {
		return about;
	}
	/**
	 * adjust has no initialiser, so it is null until set. otime and rate are declared here
	 * although their accessors appear above.
	 */
	private String adjust;
	private String otime = "";
	private float rate = 0;
	public String getAdjust() {
		return adjust;
	}
	public void setAdjust(String adjust) {
		this.adjust = adjust;
	}
	public boolean getIsread() {
		return isread;
	}
	public void setIsread(boolean isread) {
		this.isread = isread;
	}
	/**
	 * Gson maps this field by its name "isread", and the accessor is getIsread rather than
	 * isIsread.
	 */
	private boolean isread = false;

	public ArrayList<TagBean> getTags() {
		return tags;
	}
	public void setTags(ArrayList<TagBean> tags) {
		this.tags = tags;
	}

	public void setOnline(int nline) {
		online = nline;
	}

	public int getOnline() {
		return online;
	}

	public int getVerify() {
		return verify;
	}
	public void setVerify(int verify) {
		this.verify = verify;
	}
	public ArrayList<HomeRecommendBean> getRecommend() {
		return recommend;
	}
	public int getGender() {
		return gender;
	}
	public int getAge() {
		return age;
	}
	public int getIsfav() {
		return isfav;
	}
	public int getIsfavu() {
		return isfavu;
	}

	public String getName() {
		return name;
	}
	public int getNews() {
		return news;
	}
	public int getReceive() {
		return receive;
	}
	public int getSayhi() {
		return sayhi;
	}
	public int getSend() {
		return send;
	}
	public int getVip() {
		return vip;
	}

	public String getAvatarsmall() {
		return avatarsmall;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getLocal() {
		return local;
	}
	public String getUid() {
		return uid;
	}

	public void setAvatarsmall(String avatarsmall) {
		this.avatarsmall = avatarsmall;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setIsfav(int isfav) {
		this.isfav = isfav;
	}

	public void setIsfavu(int isfavu) {
		this.isfavu = isfavu;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNews(int news) {
		this.news = news;
	}
	public void setReceive(int receive) {
		this.receive = receive;
	}
	public void setSnaplist(ArrayList<SnapBean> strings){
		this.snaplist = strings;
	}
	public ArrayList<SnapBean> getSnaplist() {
		return snaplist;
	}
	public void setRecommend(ArrayList<HomeRecommendBean> homerecommends) {
		this.recommend = homerecommends;
	}
	public void setSayhi(int sayhi) {
		this.sayhi = sayhi;
	}
	public void setSend(int send) {
		this.send = send;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}



	public float getSeqid() {
		return seqid;
	}

	public void setSeqid(float seqid) {
		this.seqid = seqid;
	}


	/**
	 * A non-static inner class, so each instance is tied to an enclosing HomePeopleBean. It is a
	 * separate type from PeopleRollBean.HomeRecommendBean, which lacks ext.
	 */
	public class HomeRecommendBean {

		private int type = 0;
		private String intro = "";
		private String ext ="";
		public int getType() {
			return type;
		}

		public String getIntro() {
			return intro;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setType(int type) {
			this.type = type;
		}

		public String getExt() {
			return ext;
		}
		public void setExt(String ext) {
			this.ext = ext;
		}
	}

}
