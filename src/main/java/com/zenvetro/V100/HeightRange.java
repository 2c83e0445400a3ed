/*
 * Pairs each height filter option with a code from "0" to "3" and a display range label, where ALL
 * ("0") means no limit. code and label mirror getCode and getLabel.
 */
package com.zenvetro.V100;

/**<br>
 * 筛选--身高
 */
public enum HeightRange {
	ALL("0", "不限"),
	H160("1", "160-170"),
	H170("2", "171-180"),
	H180("3", "180以上");
	
	private String code;
	private String label;
	
	private HeightRange(String code, String label) {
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
