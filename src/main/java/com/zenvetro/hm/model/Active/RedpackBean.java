/*
 * Holds plain mutable state for one redpack entry: head name, show flag, report content, link
 * point, a long canShowTime and a listen-click flag, each read and written only through its own
 * getter and setter, with no checks or derived values.
 */
package com.zenvetro.hm.model.Active;

public class RedpackBean {

	private String headName;
	private boolean show;
	private String reportContent;
	private String linkPoint;
	/**
	 * Primitive long, so it reads 0 until setCanShowTime is called; nothing in this class fixes
	 * its unit or clock.
	 */
	private long canShowTime;
	private boolean listenClick;

	public long getCanShowTime() {
		return canShowTime;
	}

	public String getHeadName() {
		return headName;
	}

	public String getLinkPoint() {
		return linkPoint;
	}

	public String getReportContent() {
		return reportContent;
	}

	public boolean isListenClick() {
		return listenClick;
	}

	public boolean isShow() {
		return show;
	}

	public void setCanShowTime(long canShowTime) {
		this.canShowTime = canShowTime;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public void setLinkPoint(String linkPoint) {
		this.linkPoint = linkPoint;
	}

	public void setListenClick(boolean listenClick) {
		this.listenClick = listenClick;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

}
