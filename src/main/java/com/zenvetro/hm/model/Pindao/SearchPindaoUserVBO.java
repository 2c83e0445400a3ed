/*
 * Serializable search-result record with every field of PindaoHomeBO plus icon, account, a long
 * uid and a showTagMore flag. SearchPindaoUserViewO carries it inside a paged ModelPageList. Each
 * accessor reads or writes one field with no checks or derived values. Two fields start away from
 * Java defaults: showTagMore starts true and uid starts at the value of ZeroOneLongState.Default.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.hm.model.bean.CategoryBean;
import com.zenvetro.hm.model.bean.PayerBean;
import com.zenvetro.hm.model.bean.ReportBean;
import com.zenvetro.hm.model.user.UserBO;

import java.io.Serializable;

public class SearchPindaoUserVBO implements Serializable{
	
	private String id;
	private String name;
	private String intro;
	private String icon;
	private String account;
	/**
	 * Capitalised like the same fields in PindaoHomeBO, so the setters assign without this.
	 * because the parameter names differ in case.
	 */
	private String TagName;
	private String TagMore;
	private CategoryBean category;
	private PayerBean payer;
	private ReportBean report;
	private UserBO user;
	/**
	 * Starts true, unlike the other flags here, so isShowTagMore returns true unless
	 * setShowTagMore(false) is called.
	 */
	private boolean showTagMore = true;

	private boolean care;
	
	/**
	 * The explicit false is the same as the field default.
	 */
	private boolean line = false;
	/**
	 * Starts at the value of ZeroOneLongState.Default rather than the long default, so a uid that
	 * was never set reads as that value and not necessarily as 0.
	 */
	private long uid = ZeroOneLongState.Default.getValue();

	public String getAccount() {
		return account;
	}

	public CategoryBean getCategory() {
		return category;
	}

	public String getIcon() {
		return icon;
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

	public long getUid() {
		return uid;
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

	public boolean isShowTagMore() {
		return showTagMore;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setCare(boolean care) {
		this.care = care;
	}

	public void setCategory(CategoryBean category) {
		this.category = category;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public void setShowTagMore(boolean showTagMore) {
		this.showTagMore = showTagMore;
	}

	public void setTagMore(String tagMore) {
		TagMore = tagMore;
	}

	public void setTagName(String tagName) {
		TagName = tagName;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setUser(UserBO user) {
		this.user = user;
	}

}
