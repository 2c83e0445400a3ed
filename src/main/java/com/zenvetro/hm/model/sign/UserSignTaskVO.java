/*
 * Wraps a ModelPageList of UserSignTaskBean under userSignTasks as a paged list, with accessors
 * that store and return it unchanged.
 */
package com.zenvetro.hm.model.sign;

import com.zenvetro.hm.model.ModelPageList;

public class UserSignTaskVO {
	private ModelPageList<UserSignTaskBean> userSignTasks;

	public ModelPageList<UserSignTaskBean> getUserSignTasks() {
		return userSignTasks;
	}

	public void setUserSignTasks(ModelPageList<UserSignTaskBean> userSignTasks) {
		this.userSignTasks = userSignTasks;
	}

}
