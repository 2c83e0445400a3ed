/*
 * Gives on and off as the strings "on" and "off", with "-1" for any other state.
 */
package com.zenvetro.V100;

/**<br>
 * 开关状态
 */
public enum SwitchState {
	ON("on"),
	OFF("off"),
	Other("-1");

	private String value;

	private SwitchState(String value){
		this.value=value;
	}

	public String getValue(){
		return this.value;
	}

}
