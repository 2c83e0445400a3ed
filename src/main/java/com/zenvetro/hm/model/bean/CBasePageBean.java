/*
 * Holds three paging values: ntof, latestTime and clearFlag. The ints read 0 and latestTime reads
 * null until set.
 */
package com.zenvetro.hm.model.bean;

public class CBasePageBean {

	private int ntof;
	private String latestTime;
	private int clearFlag;

	public int getClearFlag() {
		return clearFlag;
	}

	public String getLatestTime() {
		return latestTime;
	}

	public int getNtof() {
		return ntof;
	}

	public void setClearFlag(int clearFlag) {
		this.clearFlag = clearFlag;
	}

	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}

	public void setNtof(int ntof) {
		this.ntof = ntof;
	}

}
