/*
 * Mutable holder for the service attached to an order: its id, title, fee, duration, image link,
 * CategoryBean and PayerBean. Fee and duration are kept as strings, so any arithmetic or
 * formatting belongs to the caller.
 */
package com.zenvetro.hm.model.YY;

import com.zenvetro.hm.model.bean.CategoryBean;
import com.zenvetro.hm.model.bean.PayerBean;

public class ServeBO {
	private CategoryBean category;// 分类对象
	private String fee;// 服务费用
	/**
	 * Primitive long, so an instance whose id was never set reports 0 rather than null.
	 */
	private long id;// 服务id
	private PayerBean payer;// 服务人
	private String picUrl;// 预约单附图
	private String time;// 服务时长
	private String title;// 服务标题

	public CategoryBean getCategory() {
		return category;
	}

	public String getFee() {
		return fee;
	}

	public long getId() {
		return id;
	}

	public PayerBean getPayer() {
		return payer;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setCategory(CategoryBean category) {
		this.category = category;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPayer(PayerBean payer) {
		this.payer = payer;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
