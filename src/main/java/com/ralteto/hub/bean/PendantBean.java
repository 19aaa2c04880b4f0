/*
 * A Serializable holder of three strings, fuid, fname and favatar, with a getter and setter for
 * each; all three start as null.
 */
package com.ralteto.hub.bean;

import java.io.Serializable;

public class PendantBean implements Serializable{

	private String fuid;
	private String fname;
	private String favatar;

	public String getFuid() {
		return fuid;
	}

	public void setFuid(String fuid) {
		this.fuid = fuid;
	}


	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFavatar(String favatar) {
		this.favatar = favatar;
	}

	
	public String getFname() {
		return fname;
	}
	public String getFavatar() {
		return favatar;
	}
}
