/*
 * Names the three login platforms by strings identical to the constant names, returned by
 * getValue.
 */
package com.zenvetro.V100;

/**<br>
 * 登录平台方式
 */
public enum LoginPlatform {
	Mobile("Mobile"),//登录平台
	QQ("QQ"),
	WX("WX");

	private String value;

	private LoginPlatform(String value){
		this.value=value;
	}

	public String getValue(){
		return this.value;
	}
	
}
