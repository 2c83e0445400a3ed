/*
 * Holds one picture: a long picId plus a full picUrl and a thumbUrl, serializable with plain
 * accessors; picId reads 0 and both URLs null until set.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

public class PhotoBean implements Serializable {

	private long picId;
	private String picUrl;
	private String thumbUrl;

	public long getPicId() {
		return picId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setPicId(long picId) {
		this.picId = picId;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
