/*
 * Holds one banner record as plain mutable state: string fields for its picture URL, title, header
 * name, id, link point and link type, plus report content and a click flag. Every getter returns
 * its field as stored and every setter overwrites it with no checks, so null or empty strings pass
 * straight through to callers.
 */
package com.zenvetro.hm.model.bean;

public class HomeAdBannerBean {

	private String headName;
	private String id;
	private String linkPoint;
	private String linkType;
	private String picUrl;
	private String reportContent;
	private String title;
	/**
	 * Reads false until setListenClick is called, because that is the default for a boolean field.
	 */
	private boolean listenClick;

	public String getHeadName() {
		return headName;
	}

	public String getId() {
		return id;
	}

	public String getLinkPoint() {
		return linkPoint;
	}

	public String getLinkType() {
		return linkType;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getReportContent() {
		return reportContent;
	}

	public String getTitle() {
		return title;
	}

	public boolean isListenClick() {
		return listenClick;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLinkPoint(String linkPoint) {
		this.linkPoint = linkPoint;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public void setListenClick(boolean listenClick) {
		this.listenClick = listenClick;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
