/*
 * Mutable profile record for one user: uid, account, nickname, avatar and picture, location, body
 * stats, counters, chat-service ids with a password, a token, a mobile-binding flag and the local
 * isShield flag. It has no logic apart from accessors. Only uid and isShield get explicit initial
 * values, and every string starts null.
 */
package com.zenvetro.hm.model.bean;

import com.zenvetro.V100.ZeroOneLongState;

public class CBaseUserBean {
	private String prov;
	private String emotion;
	private String city;
	private String icon;
	private String nickname;// 昵称
	private String height;
	private String pic;
	private String sex;
	/**
	 * RongyunUserId, HXUserId and HXUserPwd start with a capital letter, and their setters assign
	 * without this. They rely on the parameter names differing from the fields in case; renaming a
	 * parameter to match its field would turn the assignment into a no-op.
	 */
	private String RongyunUserId;//融云id
	private String HXUserId;//环信Id
	private String HXUserPwd;//环信密码
	/**
	 * Stored as a plain string, with no expiry or format tracked here.
	 */
	private String token;
	private String weight;
	private String age;
	/**
	 * presentNum, serveNum and picNum are ints that start at 0, with no range check.
	 */
	private int presentNum;
	private int serveNum;

	private int picNum;

	private String account;
	
	/** 是否拉黑，本地字段 */
	private boolean isShield = false;
	
	/**
	 * Initialised from ZeroOneLongState.Default, so a user whose uid was never set holds that
	 * value, which need not be 0.
	 */
	private long uid=ZeroOneLongState.Default.getValue();
	/**
	 * The JavaBeans property for this flag is bindMobile, taken from isBindMobile() and
	 * setBindMobile().
	 */
	private boolean isBindMobile;

	public String getAccount() {
		return account;
	}

	public String getAge() {
		return age;
	}

	public String getCity() {
		return city;
	}

	public String getEmotion() {
		return emotion;
	}

	public String getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPic() {
		return pic;
	}

	public int getPicNum() {
		return picNum;
	}

	public int getPresentNum() {
		return presentNum;
	}

	public String getProv() {
		return prov;
	}

	public String getRongyunUserId() {
		return RongyunUserId;
	}

	public int getServeNum() {
		return serveNum;
	}

	public String getSex() {
		return sex;
	}

	public String getToken() {
		return token;
	}

	public long getUid() {
		return uid;
	}

	public String getWeight() {
		return weight;
	}

	public boolean isBindMobile() {
		return isBindMobile;
	}

	public boolean isShield() {
		return isShield;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBindMobile(boolean isBindMobile) {
		this.isBindMobile = isBindMobile;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public void setPresentNum(int presentNum) {
		this.presentNum = presentNum;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public void setRongyunUserId(String rongyunUserId) {
		RongyunUserId = rongyunUserId;
	}

	public void setServeNum(int serveNum) {
		this.serveNum = serveNum;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setShield(boolean isShield) {
		this.isShield = isShield;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getHXUserId() {
		return HXUserId;
	}

	public String getHXUserPwd() {
		return HXUserPwd;
	}

	public void setHXUserId(String hXUserId) {
		HXUserId = hXUserId;
	}

	public void setHXUserPwd(String hXUserPwd) {
		HXUserPwd = hXUserPwd;
	}
}
