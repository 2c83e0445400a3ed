/*
 * Holds the long values 0 for Default and 1 for Other.
 */
package com.zenvetro.V100;

public enum ZeroOneLongFlag {
	Default(0L),
	Other(1L);
	
	private long value;
	
	private ZeroOneLongFlag(long value) {
		this.value = value;
	}
	
	public long getValue(){
		return this.value;
	}
	
	
	
}
