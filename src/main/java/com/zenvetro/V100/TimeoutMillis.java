/*
 * Lists delay or timeout lengths of 500, 800 and 1000 milliseconds, each with a unit text, read
 * through getMillis.
 */
package com.zenvetro.V100;

/**
 * 类描述：专门定义各种Action的延迟处理时间，也可以用于设置超时时间。
 */

public enum TimeoutMillis {

	
	_500(500,"毫秒"),
	_800(800,"毫秒"),
	_1000(1000,"毫秒");; 
	
	private int millis;
	private String unit;
	
	TimeoutMillis(int millis,String unit){
		this.millis = millis;
		this.unit = unit;
	}

	public int getMillis() {
		return millis;
	}
	
	
}
