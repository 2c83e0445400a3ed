/*
 * Serializable profile record for one user, carrying a numeric uid, text fields such as account,
 * nickname, icon, sex and token, the city, province and report beans, and two flags. Age, height
 * and emotion are kept as strings, so no numeric range or format is enforced here. Every member is
 * a plain accessor; nothing validates or derives a value.
 */
package com.zenvetro.hm.model.user;

import com.zenvetro.hm.model.bean.CityBean;
import com.zenvetro.hm.model.bean.ProvBean;
import com.zenvetro.hm.model.bean.ReportBean;

import java.io.Serializable;

public class UserBO implements Serializable{
	/**
	 * Defaults to 0 until setUid runs, so 0 cannot tell an unset record apart from a user whose id
	 * is 0.
	 */
	private long uid;
	private String account;
	private String nickname;
	/**
	 * Stored as free text, so a value like "abc" is accepted unchanged.
	 */
	private String age;
	private String icon;
	private String sex;
	private String height;
	private String emotion;
	private CityBean city;
	private ProvBean prov;
	private ReportBean report;
	private String token;
	/**
	 * Starts true, unlike cared and bindMobile, which start false, so a freshly constructed record
	 * reads as active but neither followed nor mobile-bound.
	 */
	private boolean userStatus = true;//用户状态
	private boolean cared;//是否已关注
	/**
	 * The field name begins with capitals, so its accessors are getHXUserId and setHXUserId, and
	 * the setter's parameter differs only in case.
	 */
	private String HXUserId;
	
	private boolean bindMobile;
	
	public String getHXUserId() {
		return HXUserId;
	}

	public void setHXUserId(String hXUserId) {
		// Assigns without this. because the parameter name hXUserId differs in case from the field
		// HXUserId, so it does not shadow it.
		HXUserId = hXUserId;
	}

	public String getAccount() {
		return account;
	}

	public String getAge() {
		return age;
	}

	public CityBean getCity() {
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

	public ProvBean getProv() {
		return prov;
	}

	public ReportBean getReport() {
		return report;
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

	public boolean isBindMobile() {
		return bindMobile;
	}

	public boolean isCared() {
		return cared;
	}

	public boolean isUserStatus() {
		return userStatus;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBindMobile(boolean bindMobile) {
		this.bindMobile = bindMobile;
	}

	public void setCared(boolean cared) {
		this.cared = cared;
	}

	public void setCity(CityBean city) {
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

	public void setProv(ProvBean prov) {
		this.prov = prov;
	}

	public void setReport(ReportBean report) {
		this.report = report;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUserStatus(boolean userStatus) {
		this.userStatus = userStatus;
	}
	
}
