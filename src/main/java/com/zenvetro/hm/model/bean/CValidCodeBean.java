package com.zenvetro.hm.model.bean;

/**
 * 验证码返回：token 与倒计时秒数 expire_time。
 */
public class CValidCodeBean {

	private String token;
	private int expire_time;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(int expire_time) {
		this.expire_time = expire_time;
	}

}
