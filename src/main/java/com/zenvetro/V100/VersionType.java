/*
 * Names the version modes, each with a code string returned by getCode and a separate label text.
 */
package com.zenvetro.V100;

//定义版本模式

public enum VersionType {
	normal("normal","普通版本"),
	newYear("newYear","新春版本");
	
	private String code;
	private String label;
	
	VersionType(String code,String label){
		this.code = code;
		this.label = label;
	}

	public String getCode() {
		return code;
	}
	
	
}
