/*
 * Carries a reward's description text and picture URL as strings; it is Serializable so that
 * RewardBO, which holds it, can be serialized too.
 */
package com.zenvetro.hm.model.sign;

import java.io.Serializable;

public class RewardBean implements Serializable {
	private String descript;
	private String picUrl;

	public String getDescript() {
		return descript;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
