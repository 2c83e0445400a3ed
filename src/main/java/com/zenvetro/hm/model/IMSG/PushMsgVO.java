/*
 * Holds one push message as plain fields: a PushMsgContentBean body, sender and user identifiers,
 * link data, a template, time, report content and two listen flags. Only isRead and nums start
 * non-null; every other reference field stays null and both booleans stay false until a setter
 * runs. msgTime and nums are kept as strings, so no date parsing or numeric check happens here.
 */
package com.zenvetro.hm.model.IMSG;

import com.zenvetro.V100.YesNoFlag;
import com.zenvetro.hm.model.bean.PushMsgContentBean;

public class PushMsgVO {

	private PushMsgContentBean content;
	private String fromUsername;
	private String headName;
	/**
	 * Stored separately from msgid; the class neither compares the two nor derives one from the
	 * other.
	 */
	private String id;
	private String linkPoint;
	private String linkType;
	private String msgid;
	private String msgTime;
	/**
	 * Starts at the value of YesNoFlag.No, so a new object reports that flag until setIsRead
	 * replaces it; the setter accepts any string, including null.
	 */
	private String isRead = YesNoFlag.No.getValue();
	/**
	 * Defaults to the string "1" rather than a number; setNums replaces it without parsing, so
	 * callers that need a count must convert it themselves.
	 */
	private String nums = "1";
	private String template;
	private String uid;
	private boolean listenClick;
	private boolean listenRead ;
	private String reportContent;

	public PushMsgContentBean getContent() {
		return content;
	}

	public String getFromUsername() {
		return fromUsername;
	}

	public String getHeadName() {
		return headName;
	}

	public String getId() {
		return id;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getLinkPoint() {
		return linkPoint;
	}
	
	public String getLinkType() {
		return linkType;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getNums() {
		return nums;
	}

	public String getReportContent() {
		return reportContent;
	}

	public String getTemplate() {
		return template;
	}

	public String getUid() {
		return uid;
	}

	public boolean isListenClick() {
		return listenClick;
	}

	public boolean isListenRead() {
		return listenRead;
	}

	public void setContent(PushMsgContentBean content) {
		this.content = content;
	}

	public void setFromUsername(String fromUsername) {
		this.fromUsername = fromUsername;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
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

	public void setListenRead(boolean listenRead) {
		this.listenRead = listenRead;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
