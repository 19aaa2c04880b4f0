/*
 * Holds per-install values that DataCreate stores as device.json: a token, two counters and an
 * AdvertBean, all initialised so that a new instance has no null fields.
 */
package com.ralteto.hub.bean;

public class DeviceBean {
	private String utoken="";
	private int openappnum = 0;
	private int lastdaynum = 0;
	private AdvertBean advertBean =  new AdvertBean();

	public int getLastdaynum() {
		return lastdaynum;
	}
	public void setLastdaynum(int lastdaynum) {
		this.lastdaynum = lastdaynum;
	}
	public int getOpenappnum() {
		return openappnum;
	}
	public void setOpenappnum(int openappnum) {
		this.openappnum = openappnum;
	}

	public String getUtoken() {
		return utoken;
	}
	public void setUtoken(String utoken) {
		this.utoken = utoken;
	}

	public AdvertBean getAdvertBean() {
		return advertBean;
	}

	public void setAdvertBean(AdvertBean advertBean) {
		this.advertBean = advertBean;
	}

	
	

}
