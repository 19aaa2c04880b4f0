/*
 * A profile entry for a rolling picture list, holding several avatar images instead of a single
 * one. It closely matches HomePeopleBean but stores a distance string and has no age, tags or snap
 * list. Most fields start at empty or zero values, so an unset field rarely reads as null.
 */
package com.ralteto.hub.bean;

import java.util.ArrayList;

public class PeopleRollBean {

	private String name = "";
	private String uid = "";
	private int gender = 0;
	private int vip = 0;
	private int verify = 0;
	private int send = 0;
	private int receive = 0;
	private String local = "";
	private int news = 0;
	/**
	 * Starts as an empty list, so getAvatars returns a non-null list until a setter replaces it.
	 */
	private ArrayList<RollPicBean> avatars = new ArrayList<RollPicBean>();

	private int isfav = 0;
	private int isfavu = 0;
	private int sayhi = 0;
	/**
	 * No initialiser, so it is the int default 0.
	 */
	private int online;

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	/**
	 * No initialiser, so about is null, whereas HomePeopleBean's about starts as "".
	 */
	private String about;

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 * Kept as a string, so any formatting of the distance is already in the value.
	 */
	private String distance = "";


	public int getVerify() {
		return verify;
	}
	public void setVerify(int verify) {
		this.verify = verify;
	}

	public ArrayList<RollPicBean> getAvatars() {
		return avatars;
	}
	public int getGender() {
		return gender;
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

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public String getLocal() {
		return local;
	}
	public String getUid() {
		return uid;
	}

	public void setAvatars(ArrayList<RollPicBean> avatars) {
		this.avatars = avatars;
	}

	public void setGender(int gender) {
		this.gender = gender;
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

	/**
	 * Shares its simple name with HomePeopleBean.HomeRecommendBean but is a distinct type without
	 * ext; each outer class resolves the bare name to its own nested class.
	 */
	public class HomeRecommendBean {

		private int type = 0;
		private String intro = "";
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
	}

}
