package com.zenvetro.hm.model.sign;

/**
 * 签到任务。
 */
public class UserSignTaskBean {

	private int id;
	private String name;
	private String picUrl;
	private String activePicUrl;
	private int dayNum;
	private int signNum;
	private String status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getActivePicUrl() {
		return activePicUrl;
	}

	public void setActivePicUrl(String activePicUrl) {
		this.activePicUrl = activePicUrl;
	}

	public int getDayNum() {
		return dayNum;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	public int getSignNum() {
		return signNum;
	}

	public void setSignNum(int signNum) {
		this.signNum = signNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
