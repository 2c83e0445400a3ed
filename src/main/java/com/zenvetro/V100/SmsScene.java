/*
 * Numbers the SMS verification scenes: 1 for registration, 2 for password reset and 3 for mobile
 * binding.
 */
package com.zenvetro.V100;

/**<br>短信验证的场景
 */
public enum SmsScene {
	Regist(1),
	ForgetPwd_ResetPwd(2),
	BindMobile(3);
	
	private int value;
	private SmsScene(int value) {
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
	
	
}
