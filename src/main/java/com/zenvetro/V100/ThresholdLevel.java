/*
 * Orders numeric thresholds from Lower at 3 up to XXHigh at 1000, each read via getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 阈值
 */
public enum ThresholdLevel {
	Lower(3),
	Middle(5),
	High(10),
	XHigh(500),
	XXHigh(1000);
	
	private int value;
	
	private ThresholdLevel(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
}
