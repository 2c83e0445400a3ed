/*
 * Holds a ModelPageList of UserBO under users, with plain accessors that pass the page object
 * through unchanged.
 */
package com.zenvetro.hm.model.server;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.user.UserBO;

public class ZanUserVO {

	/** 点赞用户分页列表 */
	private ModelPageList<UserBO> users;

	public ModelPageList<UserBO> getUsers() {
		return users;
	}

	public void setUsers(ModelPageList<UserBO> users) {
		this.users = users;
	}
	
	
}
