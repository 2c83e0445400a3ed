/*
 * Distinguishes normal users from admins by the strings "normal" and "admin".
 */
package com.zenvetro.V100;

public enum UserRole {
	Normal("normal"),
	Admin("admin");
	
	private String value;
	
	private UserRole(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
}
