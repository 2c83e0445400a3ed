/*
 * Pairs each height filter option with a code from "0" to "3" and a label, where ALL ("0") means
 * no limit. getCode and code return the same field, as do getLabel and label.
 */
package com.zenvetro.V100;

/**<br>筛选条件
 */
public enum EmotionHeightFilter {
	ALL("0", "不限"),
	Emot160("1", "***"),
	Emot170("2", "***"),
	Emot180("3", "***以上");
	
	private String code;
	private String label;
	
	private EmotionHeightFilter(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getLabel(){
		return this.label;
	}
	
	public String getCode(){
		return this.code;
	}

	public String code() {
		return this.code;
	}

	public String label() {
		return this.label;
	}
}
