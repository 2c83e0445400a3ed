/*
 * Maps three admin message kinds to the numeric string codes "1" to "3", read back through
 * getValue.
 */
package com.zenvetro.V100;

public enum AdminMessageType {
	
	Admin_Notif("1"),
	Admin_Leave_Message("2"),
	Admin_Secretary("3");
	
	private String value;
	
	private AdminMessageType(String value){
		this.value=value;
	}
	
	public String getValue(){
		return this.value;
	}
	
}
