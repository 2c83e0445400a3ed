/*
 * Codes option kinds as strings: "1" for forced, "2" for ordinary and "-1" for none.
 */
package com.zenvetro.V100;

public enum SelectMode {
	Compel("1"),//类型：强制选项
	Select("2"),//类型：普通选项 
	NO("-1");//无选项
	
	private String value;
	
	private SelectMode(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
}
