/*
 * Holds one service entry used by both the home list and the detail wrapper: its text, fee, media
 * URLs, status and the category, city, topic, payer, report and owner objects attached to it. Fee,
 * times and status are kept as strings, so any parsing or formatting happens in the caller.
 * Besides the accessors, the only extra state is the isShield flag, which the inline note reserves
 * for internal use.
 */
package com.zenvetro.hm.model.server;

import com.zenvetro.hm.model.Pindao.PindaoHomeBO;
import com.zenvetro.hm.model.bean.CategoryBean;
import com.zenvetro.hm.model.bean.CityBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ReportBean;
import com.zenvetro.hm.model.user.UserBO;

/** 
 * 服务首页服务内容基础BO
 * @ClassName: ServiceHomeBO  
 */
public class ServiceHomeBO {

	/** 服务分类  标签*/
	private CategoryBean category;
	/** 城市 */
	private CityBean city;
	/** 服务费用金额*/
	private String fee;
	/** HX用户密码 */
	private String HXUserPwd;
	/** 资源唯一标识 */
	private long id;
	/** 简介说明字段 */
	private String intro;
	/** 修改时间 */
	private String modifyTime;
    /** (约服务时)付费详情 */
	private PayerBean payer;
	/** 图片 */
	private String picUrl;
	/**
	 * Defaults to false and is read through isPraise rather than a get method, following the
	 * JavaBean rule for boolean properties.
	 */
	private boolean praise;
	/** 举报信息  */
	private ReportBean report;
	/** 声音介绍语*/
	private String soundIntroUrl;
	/** 服务是否可用 */
	private String status;
	/** 可约服务时间字段，文本格式 */
	private String time;
	/** 服务标题 */
	private String title;
	/** 服务所属 频道 */
	private PindaoHomeBO topic;
	/** 发布服务所属的用户*/
	private UserBO user;

	
	
	/**
	 * Starts false and is exposed as the property shield through isShield and setShield, so the
	 * field name and the accessor names differ.
	 */
	private boolean isShield=false;  //是否屏蔽过了，只供内部使用
	
	public CategoryBean getCategory() {
		return category;
	}

	public CityBean getCity() {
		return city;
	}

	public String getFee() {
		return fee;
	}

	public String getHXUserPwd() {
		return HXUserPwd;
	}

	/**
	 * id is a primitive long, so an entry whose id was never set reads as 0 rather than null.
	 */
	public long getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public PayerBean getPayer() {
		return payer;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public ReportBean getReport() {
		return report;
	}

	public String getSoundIntroUrl() {
		return soundIntroUrl;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public PindaoHomeBO getTopic() {
		return topic;
	}

	public UserBO getUser() {
		return user;
	}

	public boolean isPraise() {
		return praise;
	}

	public boolean isShield() {
		return isShield;
	}

	public void setCategory(CategoryBean category) {
		this.category = category;
	}

	public void setCity(CityBean city) {
		this.city = city;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * The parameter keeps the upper-case field name and shadows the field, so the assignment must
	 * stay qualified with this to reach the field.
	 */
	public void setHXUserPwd(String HXUserPwd) {
		this.HXUserPwd = HXUserPwd;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPayer(PayerBean payer) {
		this.payer = payer;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPraise(boolean praise) {
		this.praise = praise;
	}

	public void setReport(ReportBean report) {
		this.report = report;
	}

	public void setShield(boolean isShield) {
		this.isShield = isShield;
	}

	public void setSoundIntroUrl(String soundIntroUrl) {
		this.soundIntroUrl = soundIntroUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic(PindaoHomeBO topic) {
		this.topic = topic;
	}

	public void setUser(UserBO user) {
		this.user = user;
	}
	
	
	
}
