/*
 * Serializable record for one topic entry: id, name, intro, a ReportBean, a PayerBean, a
 * CategoryBean, a UserBO, line and care flags and two tag strings, each with a plain accessor.
 * PindaoHomeVO and PindaoSearchVO hold it inside ModelPageList, and PindaoTopicVO holds a single
 * one.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.bean.CategoryBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ReportBean;
import com.zenvetro.hm.model.user.UserBO;

import java.io.Serializable;

public class PindaoHomeBO implements Serializable{
	private String id;
	private String name;
	private String intro;
	private ReportBean report;
	private PayerBean payer;
	private CategoryBean category;
	private UserBO user;
	/**
	 * The explicit false matches the default for a boolean field, so line stays false until
	 * setLine is called.
	 */
	private boolean line = false;
	private boolean care;//是否已关注这个频道
	/**
	 * TagName and TagMore start with capitals, unlike the other fields, so their setters assign
	 * without this. because the parameter names differ in case.
	 */
	private String TagName;
	private String TagMore;

	public CategoryBean getCategory() {
		return category;
	}

	public String getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public String getName() {
		return name;
	}

	public PayerBean getPayer() {
		return payer;
	}

	public ReportBean getReport() {
		return report;
	}

	public String getTagMore() {
		return TagMore;
	}

	public String getTagName() {
		return TagName;
	}

	public UserBO getUser() {
		return user;
	}

	public boolean isCare() {
		return care;
	}

	public boolean isLine() {
		return line;
	}

	public void setCare(boolean care) {
		this.care = care;
	}

	public void setCategory(CategoryBean category) {
		this.category = category;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setLine(boolean line) {
		this.line = line;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayer(PayerBean payer) {
		this.payer = payer;
	}

	public void setReport(ReportBean report) {
		this.report = report;
	}

	public void setTagMore(String tagMore) {
		TagMore = tagMore;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

	public void setUser(UserBO user) {
		this.user = user;
	}
}
