/*
 * A plain holder for a notification's title, content, large icon, room id and integer type;
 * nothing is initialised, so unset strings are null and ntype is 0.
 */
package com.ralteto.hub.bean;

public class NotificationBean {

	private String title;
	private String content;
	private String largeicon;

	public String getLargeicon() {
		return largeicon;
	}
	public void setLargeicon(String largeicon) {
		this.largeicon = largeicon;
	}

	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	private String roomid;

	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}

	private int ntype;
	public int getNtype() {
		return ntype;
	}

	public void setNtype(int ntype) {
		this.ntype = ntype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
