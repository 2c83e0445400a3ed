/*
 * Lists the two voice billing modes, instant and one-time, each exposing its code through getCode;
 * the label stays internal.
 */
package com.zenvetro.V100;

/**<br>
 * 语音计费方式
 */
public enum ChargeMode {
	Instant("instant", "即时计费"),
	Once("once", "一次性计费");
	
	private String code;
	private String label;
	
	private ChargeMode(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}
	
	
}
