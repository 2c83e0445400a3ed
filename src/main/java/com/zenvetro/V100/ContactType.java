/*
 * Distinguishes contacts from channels by the codes "user" and "pindao", returned by getCode; the
 * labels are not exposed.
 */
package com.zenvetro.V100;

/**<br>
 * 联系人类型：联系人、频道
 */
public enum ContactType {
	user("user", "联系人"),
	pindao("pindao", "频道");
	
	private String code;
	private String label;
	
	private ContactType(String code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public String getCode(){
		return this.code;
	}
	
	
}
