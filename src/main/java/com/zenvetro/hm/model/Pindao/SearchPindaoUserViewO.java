/*
 * Wraps a ModelPageList of SearchPindaoUserVBO as pindaoUsers, so the records come with list,
 * name, page and create fields; null until set.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.ModelPageList;

public class SearchPindaoUserViewO {
	
	private ModelPageList<SearchPindaoUserVBO> pindaoUsers;

	public ModelPageList<SearchPindaoUserVBO> getPindaoUsers() {
		return pindaoUsers;
	}

	public void setPindaoUsers(ModelPageList<SearchPindaoUserVBO> pindaoUsers) {
		this.pindaoUsers = pindaoUsers;
	}
	
}
