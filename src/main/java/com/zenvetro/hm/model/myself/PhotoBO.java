/*
 * Groups a single photo, a URL string and a list of photos for fastjson binding; the single photo
 * is read from and written to the JSON key "pic" rather than picBean.
 */
package com.zenvetro.hm.model.myself;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvetro.hm.model.bean.PhotoBean;

import java.util.List;

public class PhotoBO {

	@JSONField(name = "pic")
	private PhotoBean picBean;
	private String picUrl;
	private List<PhotoBean> pics;
	
	public PhotoBean getPicBean() {
		return picBean;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public List<PhotoBean> getPics() {
		return pics;
	}
	public void setPicBean(PhotoBean picBean) {
		this.picBean = picBean;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPics(List<PhotoBean> pics) {
		this.pics = pics;
	}
	
	
}
