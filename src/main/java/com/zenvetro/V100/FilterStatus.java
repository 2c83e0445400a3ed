/*
 * Distinguishes showing everything from an applied filter. Only the label is exposed, through
 * getLabel or its twin, label.
 */
package com.zenvetro.V100;

/**<br>
 * 筛选状态
 */
public enum FilterStatus {
	Have_ALL("0", "全部"),
	Have_SX("1", "已筛选");
	
	private String code;
	private String label;
	
	private FilterStatus(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getLabel(){
		return this.label;
	}

	public String label() {
		return this.label;
	}
}
