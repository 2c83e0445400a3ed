/*
 * Holds "0" for Default and "1" for Other as strings returned by getValue.
 */
package com.zenvetro.V100;

public enum ZeroOneStringFlag {
	Default("0"),
	Other("1");
	
	private String value;
	
	private ZeroOneStringFlag(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
