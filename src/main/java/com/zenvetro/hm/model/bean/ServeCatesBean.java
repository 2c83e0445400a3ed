/*
 * Describes one service category: an int code, a name and intro, icon and intro picture URLs in
 * plain, active and saved variants, a nested FeeRuleBean, and bounds for time and for xb.
 * minTime/maxTime and minXb/maxXb are int bounds while timeInterval and xbInterval are float
 * steps, so a stepped value may fall between whole numbers. Setters store values as given; nothing
 * checks that a minimum is at most its maximum or that a step is positive.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

public class ServeCatesBean implements Serializable {

	/**
	 * An int here, unlike the String codes held by PayerBean and RegionBean.
	 */
	private int code;
	/**
	 * Held by reference; getFeeRule returns this same object, so changes made through it show up
	 * in this category.
	 */
	private FeeRuleBean feeRule;
	/**
	 * Kept as free text, separate from the numeric time bounds and step.
	 */
	private String feeTimeUnit;
	private String flag;
	private String iconUrl;
	private String intro;
	private String introActivePicUrl;
	/**
	 * Stored next to introActivePicUrl; the two are set and read independently, and neither is
	 * derived from the other.
	 */
	private String introActivePicUrlSave;
	private String introPicUrl;
	private String introPicUrlSave;
	/**
	 * Paired with minTime; with minTime 30, maxTime 120 and a timeInterval of 30, the bounds and
	 * step allow 30, 60, 90 and 120.
	 */
	private int maxTime;
	private int maxXb;
	private int minTime;
	private int minXb;
	private String name;
	private float timeInterval;// 时长步进
	private float xbInterval;// 小B步进

	public int getCode() {
		return code;
	}

	public FeeRuleBean getFeeRule() {
		return feeRule;
	}

	public String getFeeTimeUnit() {
		return feeTimeUnit;
	}

	public String getFlag() {
		return flag;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIntro() {
		return intro;
	}

	public String getIntroActivePicUrl() {
		return introActivePicUrl;
	}

	public String getIntroActivePicUrlSave() {
		return introActivePicUrlSave;
	}

	public String getIntroPicUrl() {
		return introPicUrl;
	}

	public String getIntroPicUrlSave() {
		return introPicUrlSave;
	}

	public int getMaxTime() {
		return maxTime;
	}

	public int getMaxXb() {
		return maxXb;
	}

	public int getMinTime() {
		return minTime;
	}

	public int getMinXb() {
		return minXb;
	}

	public String getName() {
		return name;
	}

	public float getTimeInterval() {
		return timeInterval;
	}

	public float getXbInterval() {
		return xbInterval;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFeeRule(FeeRuleBean feeRule) {
		this.feeRule = feeRule;
	}

	public void setFeeTimeUnit(String feeTimeUnit) {
		this.feeTimeUnit = feeTimeUnit;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIntroActivePicUrl(String introActivePicUrl) {
		this.introActivePicUrl = introActivePicUrl;
	}

	public void setIntroActivePicUrlSave(String introActivePicUrlSave) {
		this.introActivePicUrlSave = introActivePicUrlSave;
	}

	public void setIntroPicUrl(String introPicUrl) {
		this.introPicUrl = introPicUrl;
	}

	public void setIntroPicUrlSave(String introPicUrlSave) {
		this.introPicUrlSave = introPicUrlSave;
	}

	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	public void setMaxXb(int maxXb) {
		this.maxXb = maxXb;
	}

	public void setMinTime(int minTime) {
		this.minTime = minTime;
	}

	public void setMinXb(int minXb) {
		this.minXb = minXb;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeInterval(float timeInterval) {
		this.timeInterval = timeInterval;
	}

	public void setXbInterval(float xbInterval) {
		this.xbInterval = xbInterval;
	}

}
