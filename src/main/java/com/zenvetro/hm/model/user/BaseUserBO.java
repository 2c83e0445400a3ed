/*
 * Wraps a single CBaseUserBean behind a getter and setter; it starts as null.
 */
package com.zenvetro.hm.model.user;

import com.zenvetro.hm.model.bean.CBaseUserBean;

public class BaseUserBO {
	private CBaseUserBean user;

	public CBaseUserBean getUser() {
		return user;
	}

	public void setUser(CBaseUserBean user) {
		this.user = user;
	}
}
