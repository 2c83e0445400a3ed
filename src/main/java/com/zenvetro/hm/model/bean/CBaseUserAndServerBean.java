/*
 * Merges the service and reservation fields of CBaseServerBean with most of the profile fields of
 * CBaseUserBean (uid, nickname, icon, location, body stats, counters, chat ids) in one flat
 * mutable record, so a single list element can describe a service and its user together. It has no
 * RongyunUserId or token field and no behaviour beyond accessors. Three fields have initial
 * values: payerCode from TradeTypeFilter.Sell, uid from ZeroOneLongState.Default and isShield
 * false. The rest start at null, 0 or false.
 */
package com.zenvetro.hm.model.bean;

import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.V100.ZeroOneLongState;

import java.util.List;

public class CBaseUserAndServerBean {
	private String serveTime;
	private String status;// 服务状态
	private String color;// 预约状态颜色
	private String time;// 预约时间
	private String isPay;// 预约是否收钱
	private String parentContent;// 预约状态描述
	private String orderNo;// 预约单号

	/**
	 * The sell code is assigned at construction, so a record whose payerCode is never set reports
	 * selling. setPayerCode changes it for a purchase.
	 */
	private String payerCode = TradeTypeFilter.Sell.getCode();// 默认出售，客户端自己设置购买

	/**
	 * The setter keeps the given list reference and makes no copy, so edits to the caller's list
	 * appear in this record.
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
	 * Primitive long, so an unset serveId reads 0.
	 */
	private long serveId;// 服务id
	
	private String intro;//介绍
	private String soundIntroUrl;// 音频文件
	
	private String visitNum;//访问数
	private String sex;
	
	/**
	 * The counters serveNum, presentNum and picNum are ints that start at 0. Nothing here keeps
	 * them non-negative.
	 */
	private int serveNum;
	private String city;
	/**
	 * Weight, height and age are strings, so this class enforces no unit or numeric range.
	 */
	private String weight;
	private String prov;
	private String account;
	private String nickname;
	
	private int presentNum;
	/**
	 * HXUserId and HXUserPwd use upper-case field names, and their setters assign without this.
	 * They rely on the parameters being spelled hXUserId and hXUserPwd; renaming a parameter to
	 * match its field would shadow the field and turn the assignment into a self-assignment.
	 */
	private String HXUserId;
	private String HXUserPwd;
	private String icon;	
	private int picNum;
	private String height;
	/**
	 * Starts at ZeroOneLongState.Default's value instead of the implicit 0. A record whose uid was
	 * never set therefore holds that default, which need not be 0.
	 */
	private long uid=ZeroOneLongState.Default.getValue();
	private String age;
	private String emotion;
	/**
	 * The explicit false matches the implicit default. The accessor pair isShield() and
	 * setShield() makes the JavaBeans property name shield.
	 */
	private boolean isShield=false;
	/**
	 * The accessors isBindMobile() and setBindMobile() give the JavaBeans property name
	 * bindMobile, not isBindMobile.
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
	public String getColor() {
		return color;
	}
	public String getContent() {
		return content;
	}

	public String getEmotion() {
		return emotion;
	}

	public String getFee() {
		return fee;
	}

	public String getFeeRule() {
		return feeRule;
	}

	public String getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntro() {
		return intro;
	}

	public String getIsPay() {
		return isPay;
	}

	public String getNickname() {
		return nickname;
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

	public int getPicNum() {
		return picNum;
	}

	public int getPresentNum() {
		return presentNum;
	}

	public String getProv() {
		return prov;
	}

	public long getServeId() {
		return serveId;
	}

	public int getServeNum() {
		return serveNum;
	}

	public String getServeTime() {
		return serveTime;
	}

	public String getSex() {
		return sex;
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

	public long getUid() {
		return uid;
	}

	public String getVisitNum() {
		return visitNum;
	}

	public String getWeight() {
		return weight;
	}

	/**
	 * Returns the stored flag as is; it reads false until setBindMobile(true) is called.
	 */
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

	public void setColor(String color) {
		this.color = color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setFeeRule(String feeRule) {
		this.feeRule = feeRule;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public void setPresentNum(int presentNum) {
		this.presentNum = presentNum;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public void setServeId(long serveId) {
		this.serveId = serveId;
	}

	public void setServeNum(int serveNum) {
		this.serveNum = serveNum;
	}

	public void setServeTime(String serveTime) {
		this.serveTime = serveTime;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public void setTransTypes(List<CSysCodeLabelBean> transTypes) {
		this.transTypes = transTypes;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setVisitNum(String visitNum) {
		this.visitNum = visitNum;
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
