/*
 * Holds one page list of UserBO entries, which stays null until setUsers is called.
 */
package com.zenvetro.hm.model.user;

import com.zenvetro.hm.model.ModelPageList;

public class MyCareUserVO {
	private ModelPageList<UserBO> users;

	public ModelPageList<UserBO> getUsers() {
		return users;
	}

	public void setUsers(ModelPageList<UserBO> users) {
		this.users = users;
	}
}
