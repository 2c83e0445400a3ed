/*
 * Gives Stop the int -1 and GoOn the int 2; getValue and value return the same field.
 */
package com.zenvetro.V100;

/**<br>
 * 控制信号
 */
public enum ControlSignal {
	
	Stop(-1),
	GoOn(2);
	
	private int value;
	
	private ControlSignal(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}

	public int value() {
		return this.value;
	}
}
