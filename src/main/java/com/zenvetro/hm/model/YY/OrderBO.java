/*
 * Mutable holder for one reservation order: its number, status code, note, time, rejection code
 * and description, plus the ServeBO being booked and the UserBO involved. All values are strings
 * or object references with no validation, and every field starts null.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.user.UserBO;

public class OrderBO {
	private String complainCode;// 驳回原因码
	private String descript;// 驳回原因描述
	private String mark;// 预约备注
	/**
	 * The reservation time is held as a plain string, so no date parsing or format is enforced
	 * here.
	 */
	private String modifyTime;// 预约时间
	private String orderNo;// 预约单号
	private ServeBO serve;
	private String statusCode;// 预约状态码
	private UserBO user;

	public String getComplainCode() {
		return complainCode;
	}

	public String getDescript() {
		return descript;
	}

	public String getMark() {
		return mark;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public ServeBO getServe() {
		return serve;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public UserBO getUser() {
		return user;
	}

	public void setComplainCode(String complainCode) {
		this.complainCode = complainCode;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setServe(ServeBO serve) {
		this.serve = serve;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public void setUser(UserBO user) {
		this.user = user;
	}
}
