package com.zenvetro.hm.model.user;

/**
 * 用户信息返回数据 {user}。
 */
public class UserVO {

	private UserBO user;

	public UserBO getUser() {
		return user;
	}

	public void setUser(UserBO user) {
		this.user = user;
	}

}
