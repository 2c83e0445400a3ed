/*
 * Provides "no limit" entries for province and city filters. Both share code "0" and label "不限",
 * so they differ only by constant. code and label mirror getCode and getLabel.
 */
package com.zenvetro.V100;

/**<br>
 * 省市筛选条件
 */
public enum RegionFilter {
	All_prov("-1", "0", "不限"),
	All_city("-2", "0", "不限");
	
	private String code;
	private String label;
	
	private RegionFilter(String type, String code, String label) {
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
