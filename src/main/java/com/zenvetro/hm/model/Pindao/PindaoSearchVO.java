/*
 * Holds search results as two independent paged lists, PindaoHomeBO topics and CBaseUserBean
 * users, each a ModelPageList with its own page data, so one can be empty or null while the other
 * is filled.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.ModelPageList;
import com.zenvetro.hm.model.bean.CBaseUserBean;

public class PindaoSearchVO {

	private ModelPageList<PindaoHomeBO> topics;
	private ModelPageList<CBaseUserBean> users;

	public ModelPageList<PindaoHomeBO> getTopics() {
		return topics;
	}

	public ModelPageList<CBaseUserBean> getUsers() {
		return users;
	}

	public void setTopics(ModelPageList<PindaoHomeBO> topics) {
		this.topics = topics;
	}

	public void setUsers(ModelPageList<CBaseUserBean> users) {
		this.users = users;
	}

}
