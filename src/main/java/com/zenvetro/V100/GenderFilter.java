/*
 * Pairs each gender filter option with a code and a label, and ALL uses code "0" for no
 * restriction. getCode, code and getValue all return the code string, while getLabel and label
 * return the label.
 */
package com.zenvetro.V100;

/**<br>筛选--性别
 */
public enum GenderFilter {
	Boy("male", "男"),
	Girl("famale", "女"),
	ALL("0", "不限");
	
	private String code;
	private String label;
	
	private GenderFilter(String code, String label) {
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

	public String getValue() {
		return this.code;
	}
}
