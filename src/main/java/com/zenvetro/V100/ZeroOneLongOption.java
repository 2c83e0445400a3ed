/*
 * Holds long 0 for Default and 1 for Other; getValue and value return the same field.
 */
package com.zenvetro.V100;

public enum ZeroOneLongOption {
	Default(0L),
	Other(1L);
	
	private long value;
	
	private ZeroOneLongOption(long value) {
		this.value = value;
	}
	
	public long getValue(){
		return this.value;
	}

	public long value() {
		return this.value;
	}
}
