/*
 * Flat mutable record for one listed service. It holds reservation state (status, color, time,
 * payment flag, order number), the provider (payerName, payerIntro) and the offer itself (title,
 * content, fee, fee rule, cover picture, intro, audio link, visit count), plus a payerCode and
 * transTypes labels. Almost every value is a string, so numbers such as fee or visitNum are not
 * parsed here. Only payerCode has an initializer; every other reference field starts null.
 */
package com.zenvetro.hm.model.bean;

import com.zenvetro.V100.TradeTypeFilter;

import java.util.List;

public class CBaseServerBean {
	private String serveTime;
	private String status;// 服务状态
	private String color;// 预约状态颜色
	private String time;// 预约时间
	private String isPay;// 预约是否收钱
	private String parentContent;// 预约状态描述
	private String orderNo;// 预约单号

	/**
	 * The sell code is assigned at construction, so a bean whose payerCode is never set reports
	 * selling. The client overwrites it through setPayerCode to mark a purchase.
	 */
	private String payerCode = TradeTypeFilter.Sell.getCode();// 默认出售，客户端自己设置购买

	/**
	 * List of CSysCodeLabelBean code and label pairs. The setter stores the caller's list itself,
	 * so later edits to that list show here.
	 */
	private List<CSysCodeLabelBean> transTypes;//显示， 购买(不能订单)

	private String payerName;// 服务创建人/服务人
	private String payerIntro;// 服务创建人简介

	private String title;// 服务标题
	
	private String content;// 服务内容
	
	private String fee;// 服务费用
	private String feeRule;// 服务计费规则
	
	private String pic;//封面图片
	
	/**
	 * Primitive long, so an unset serveId reads as 0, not null.
	 */
	private long serveId;// 服务id
	
	private String intro;//介绍
	private String soundIntroUrl;// 音频文件
	
	/**
	 * Kept as a string rather than a number, so any counting or comparison needs parsing first.
	 */
	private String visitNum;//访问数
	

	public String getColor() {
		return color;
	}

	public String getContent() {
		return content;
	}

	public String getFee() {
		return fee;
	}

	public String getFeeRule() {
		return feeRule;
	}

	public String getIntro() {
		return intro;
	}

	public String getIsPay() {
		return isPay;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getParentContent() {
		return parentContent;
	}

	public String getPayerCode() {
		return payerCode;
	}

	public String getPayerIntro() {
		return payerIntro;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getPic() {
		return pic;
	}

	public long getServeId() {
		return serveId;
	}

	public String getServeTime() {
		return serveTime;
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

	public List<CSysCodeLabelBean> getTransTypes() {
		return transTypes;
	}

	public String getVisitNum() {
		return visitNum;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setFeeRule(String feeRule) {
		this.feeRule = feeRule;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public void setPayerCode(String payerCode) {
		this.payerCode = payerCode;
	}

	public void setPayerIntro(String payerIntro) {
		this.payerIntro = payerIntro;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setServeId(long serveId) {
		this.serveId = serveId;
	}

	public void setServeTime(String serveTime) {
		this.serveTime = serveTime;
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

	public void setTransTypes(List<CSysCodeLabelBean> transTypes) {
		this.transTypes = transTypes;
	}

	public void setVisitNum(String visitNum) {
		this.visitNum = visitNum;
	}
}
