package com.zenvetro.V100;

/**<br>订单状态
 * code：服务器的订单状态；hint/altHint：付款方和收款方看到的按钮或状态文字。
 * accept的hint/altHint用"|"分开（确认付款|语音通话|视频通话），paid的altHint用"&"分开（接受&拒绝）。
 */
public enum OrderStatus {
	all("all", "全部", "", ""),
	nopay("nopay", "待付款", "去付款", "等待对方付款"),
	paid("paid", "已付款", "等待对方接受", "接受&拒绝"),
	accept("accept", "已接受", "确认付款|语音通话|视频通话", "等待对方确认付款|服务进行中"),
	refuse("refuse", "已拒绝", "对方已拒绝", "已拒绝"),
	confirm("confirm", "已完成", "已完成", "已完成"),
	closed("closed", "已结束", "结束", "已结束"),
	refunded("refunded", "已退款", "已退款", "已退款"),
	complained("complained", "已投诉", "已投诉", "已投诉"),
	canceled("canceled", "已取消", "已取消", "对方已取消");

	private String code;
	private String label;
	private String hint;
	private String altHint;

	private OrderStatus(String code, String label, String hint, String altHint) {
		this.code = code;
		this.label = label;
		this.hint = hint;
		this.altHint = altHint;
	}

	public String getCode() {
		return this.code;
	}

	public String getLabel() {
		return this.label;
	}

	public String getHint() {
		return this.hint;
	}

	public String getAltHint() {
		return this.altHint;
	}
}
