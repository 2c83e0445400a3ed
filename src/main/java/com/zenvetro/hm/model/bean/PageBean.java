/*
 * Holds paging state: a latestTime string and an int ntof that reads 0 until set, both stored as
 * given and serializable with the object.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

public class PageBean implements Serializable {

	private String latestTime;

	private int ntof;

	public String getLatestTime() {
		return latestTime;
	}

	public int getNtof() {
		return ntof;
	}

	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}

	public void setNtof(int ntof) {
		this.ntof = ntof;
	}

}
