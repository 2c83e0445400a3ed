/*
 * Represents a 0/1 state as long values, with Default as 0 and Other as 1.
 */
package com.zenvetro.V100;

/**<br>
 * 状态码（0/1）
 */
public enum ZeroOneLongState {
	Default(0L),
	Other(1L);
	
	private long value;
	
	private ZeroOneLongState(long value) {
		this.value = value;
	}
	
	public long getValue(){
		return this.value;
	}
	
	
}
