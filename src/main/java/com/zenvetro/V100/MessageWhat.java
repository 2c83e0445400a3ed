/*
 * Supplies three consecutive negative int identifiers, one per event kind, read through getValue.
 */
package com.zenvetro.V100;

public enum MessageWhat {
	CheckUpdate(-1717986927),
	IMms(-1717986926),
	IMms_Foreground(-1717986925);
	
	private int value;
	private MessageWhat(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
}
