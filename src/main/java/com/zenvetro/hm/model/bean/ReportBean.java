/*
 * Holds statistics counters for one code, serializable and with plain accessors. Most counts are
 * ints, avgScore is a float and openServenum is held as a String. Each field is stored
 * independently; precentNum is not computed from praiseNum or any other field here.
 */
package com.zenvetro.hm.model.bean;

import java.io.Serializable;

/*
 * "allMsgNum": 总聊天数
 *  "avgScore": 得分
 *  "code": 编码
 *  "openServenum": 开启服务数
 *  "picNum": 图片数
 *  "praiseNum": 被赞数
 *  "precentNum": 点赞率
 *  "scoreNum": 评价数
 *  "serveNum": 服务次数
 *  "visitNum": 被访问次数
 */
public class ReportBean implements Serializable {
	private String code;
	private int allMsgNum;
	/**
	 * A float, so a fractional score such as 4.5 is kept as is.
	 */
	private float avgScore;
	/**
	 * Held as text, so callers must parse it before doing arithmetic with it.
	 */
	private String openServenum;
	private int picNum;
	private int praiseNum;
	/**
	 * An int, so a rate such as 87.5 cannot be stored unless the caller rounds it first.
	 */
	private int precentNum;
	private int scoreNum;
	private int serveNum;
	private int visitNum;

	public int getAllMsgNum() {
		return allMsgNum;
	}

	public float getAvgScore() {
		return avgScore;
	}

	public String getCode() {
		return code;
	}

	public String getOpenServenum() {
		return openServenum;
	}

	public int getPicNum() {
		return picNum;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public int getPrecentNum() {
		return precentNum;
	}

	public int getScoreNum() {
		return scoreNum;
	}

	public int getServeNum() {
		return serveNum;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setAllMsgNum(int allMsgNum) {
		this.allMsgNum = allMsgNum;
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setOpenServenum(String openServenum) {
		this.openServenum = openServenum;
	}

	public void setPicNum(int picNum) {
		this.picNum = picNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setPrecentNum(int precentNum) {
		this.precentNum = precentNum;
	}

	public void setScoreNum(int scoreNum) {
		this.scoreNum = scoreNum;
	}

	public void setServeNum(int serveNum) {
		this.serveNum = serveNum;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

}
