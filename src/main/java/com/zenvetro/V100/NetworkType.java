/*
 * Gives each network type a lowercase string from getValue; _2G maps to "cmnet" and _CONN maps to
 * "cmwap".
 */
package com.zenvetro.V100;

/**<br>
 * 网络类型选项<br>
 */
public enum NetworkType {
	_WIFI("wifi"),
	_4G("4g"),
	_3G("3g"),
	_2G("cmnet"),
	_CONN("cmwap"),
    _UNKOWN("unkown");
	
	private String value;
	
	private NetworkType(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
}
