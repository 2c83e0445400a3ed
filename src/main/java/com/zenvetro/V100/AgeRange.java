/*
 * Pairs each age filter option with a string code from "0" to "3" and a display label. getCode and
 * code return the same field, as do getLabel and label.
 */
package com.zenvetro.V100;

/**<br>
 * 筛选--年龄枚举
 */
public enum AgeRange {
	/**
	 * ALL, with code "0", stands for no age restriction.
	 */
	ALL("0", "不限"),
	Age18_25("1", "18-25岁"),
	Age25_35("2", "25-35岁"),
	Age35_60("3", "35岁以上");
	
	private String code;
	private String label;
	
	private AgeRange(String code, String label) {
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
