/*
 * Identifies the two payment channels by the strings "alipay" and "wxpay".
 */
package com.zenvetro.V100;

public enum PayChannel {

	AliPay("alipay"), 
	WexinPay("wxpay");

	private String value;

	private PayChannel(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

}
