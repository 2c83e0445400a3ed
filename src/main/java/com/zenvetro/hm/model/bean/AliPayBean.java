package com.zenvetro.hm.model.bean;

/**
 * 支付宝下单返回的订单串。
 */
public class AliPayBean {

	private String orderInfo;

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

}
