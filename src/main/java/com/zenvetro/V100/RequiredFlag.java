/*
 * Marks a field as needed or not with the strings "y" and "n".
 */
package com.zenvetro.V100;

/**<br>用于标识是否可填、必填等
 */
public enum RequiredFlag {
	Need("y"),
	No("n");
	
	private String value;

	private RequiredFlag(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
