/*
 * Encodes trade filter choices as "0" for no limit, "-1" for nobody paying, "sell" and "buy".
 * getCode, getValue and code return the same string, and label returns the display text.
 */
package com.zenvetro.V100;

/**<br>交易类型筛选<br>类型：悬赏、出售、无人付费、不限
 */
public enum TradeTypeFilter {
	ALL("0", "不限"),
	NoPayer("-1", "无人付费"),
	Sell("sell", "出售"),
	Buy("buy", "悬赏");
	
	private String code;
	private String label;
	
	private TradeTypeFilter(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}

	public String getValue() {
		return this.code;
	}

	public String code() {
		return this.code;
	}

	public String label() {
		return this.label;
	}
}
