/*
 * Represents a 0/1 int flag, with Default as 0 and Other as 1; getValue and value are equivalent.
 */
package com.zenvetro.V100;

/**<br>
 * 标识（0/1）
 */
public enum FlagType {
	Default(0),
	Other(1);
	
	private int value;
	
	private FlagType(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}

	public int value() {
		return this.value;
	}
}
