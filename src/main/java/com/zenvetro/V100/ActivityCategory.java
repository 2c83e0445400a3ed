/*
 * Maps each notification category to a code string returned by getCode, and keeps a Chinese
 * display label that no method exposes.
 */
package com.zenvetro.V100;

/**<br>
 * 通知类别枚举
 */
public enum ActivityCategory {
	Active("active", "活动"),
	Serve("serve", "服务"),
	ServeOrder("serveOrder", "订单"),
	Recharge("recharge", "充值"),
	Voice("voice", "语音计费");
	
	private String code;
	private String label;
	
	private ActivityCategory(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}
	
	
}
