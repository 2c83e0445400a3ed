/*
 * Gives the follow and unfollow states the string values "cared" and "canceled" through getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 关注状态：关注/取消关注<br>
 */
public enum CareStatus {
	Cared("cared"),
	Canceled("canceled");
	
	private String value;
	
	private CareStatus(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
}
