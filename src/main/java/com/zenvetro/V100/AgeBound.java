/*
 * Holds the lower and upper age limits, 18 and 60, as ints returned by getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 年龄上下限
 */
public enum AgeBound {
	Start(18),
	End(60);
	
	private int value;
	
	private AgeBound(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
}
