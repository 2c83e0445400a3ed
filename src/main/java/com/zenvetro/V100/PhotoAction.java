/*
 * Numbers three photo actions from 1 to 3, read through getValue.
 */
package com.zenvetro.V100;

public enum PhotoAction {
	Photo(1),
	Local(2),
	Cut(3);	
	
	private int value;
	
	private PhotoAction(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
	
	
	
}
