/*
 * Describes one service type with its display text, icons, fee bounds, fee limits and selectable
 * time and transaction options. Each instance can hold child instances of the same class in
 * subContents, so the data forms a tree of any depth that fastjson fills from nested JSON. All
 * members are plain field accessors with no checks or derived values.
 */
package com.zenvetro.hm.model.server;

import com.alibaba.fastjson.annotation.JSONField;
import com.zenvetro.hm.model.bean.CSysCodeLabelBean;
import com.zenvetro.hm.model.bean.ServeContentFeeLimitBean;

import java.util.List;

public class ServerTypeContentBO {

	private String balance;
	private int code;
	private String descript;
	private List<ServeContentFeeLimitBean> feeLimits;
	private String feeRule;
	private String icon;
	private String iconActive;
	/**
	 * fastjson maps this field to the JSON key "name"; Java code still uses getLabel and setLabel.
	 */
	@JSONField(name = "name")
	private String label;
	/**
	 * Both fee bounds are stored as given and default to 0 when absent from the payload.
	 */
	private int maxFee;
	private int minFee;
	/**
	 * Nested children of the same type; a leaf may hold null or an empty list, so code walking the
	 * tree must handle both.
	 */
	private List<ServerTypeContentBO> subContents;
	private List<CSysCodeLabelBean> timeUnits;
	private List<CSysCodeLabelBean> transType;
	public String getBalance() {
		return balance;
	}
	public int getCode() {
		return code;
	}
	public String getDescript() {
		return descript;
	}
	public List<ServeContentFeeLimitBean> getFeeLimits() {
		return feeLimits;
	}
	public String getFeeRule() {
		return feeRule;
	}
	public String getIcon() {
		return icon;
	}
	public String getIconActive() {
		return iconActive;
	}
	public String getLabel() {
		return label;
	}
	public int getMaxFee() {
		return maxFee;
	}
	public int getMinFee() {
		return minFee;
	}
	public List<ServerTypeContentBO> getSubContents() {
		return subContents;
	}
	public List<CSysCodeLabelBean> getTimeUnits() {
		return timeUnits;
	}
	public List<CSysCodeLabelBean> getTransType() {
		return transType;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public void setFeeLimits(List<ServeContentFeeLimitBean> feeLimits) {
		this.feeLimits = feeLimits;
	}
	public void setFeeRule(String feeRule) {
		this.feeRule = feeRule;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setIconActive(String iconActive) {
		this.iconActive = iconActive;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setMaxFee(int maxFee) {
		this.maxFee = maxFee;
	}
	public void setMinFee(int minFee) {
		this.minFee = minFee;
	}
	public void setSubContents(List<ServerTypeContentBO> subContents) {
		this.subContents = subContents;
	}
	public void setTimeUnits(List<CSysCodeLabelBean> timeUnits) {
		this.timeUnits = timeUnits;
	}
	public void setTransType(List<CSysCodeLabelBean> transType) {
		this.transType = transType;
	}
	
	
}
