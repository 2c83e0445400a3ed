/*
 * Holds string result codes: "111" marks a user who is not logged in, "0" a successful share, and
 * there is also "222".
 */
package com.zenvetro.V100;

public enum ResultCode2 {
	CodeLoginRequest("111"),//服务器返回码提示：用户未登录
	CodeShareSuccess("0"),
	CodeOther222("222");
	
	
	private String value;

	private ResultCode2(String value) {
		this.value = value;
	}
	
	public String getValue(){
		return this.value;
	}
	
	
	
	
}
