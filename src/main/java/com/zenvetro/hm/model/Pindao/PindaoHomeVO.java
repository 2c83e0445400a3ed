/*
 * Groups three separately paged lists of PindaoHomeBO for one view, each a ModelPageList with its
 * own page and name, set independently.
 */
package com.zenvetro.hm.model.Pindao;

import com.zenvetro.hm.model.ModelPageList;

public class PindaoHomeVO {
	
	private ModelPageList<PindaoHomeBO> newTopics;//最新加入
	private ModelPageList<PindaoHomeBO> recomTopics;//系统推荐
	/**
	 * Nothing here checks for the same entry across the three lists.
	 */
	private ModelPageList<PindaoHomeBO> myTopics;//关注的频道

	public ModelPageList<PindaoHomeBO> getMyTopics() {
		return myTopics;
	}

	public ModelPageList<PindaoHomeBO> getNewTopics() {
		return newTopics;
	}

	public ModelPageList<PindaoHomeBO> getRecomTopics() {
		return recomTopics;
	}

	public void setMyTopics(ModelPageList<PindaoHomeBO> myTopics) {
		this.myTopics = myTopics;
	}

	public void setNewTopics(ModelPageList<PindaoHomeBO> newTopics) {
		this.newTopics = newTopics;
	}

	public void setRecomTopics(ModelPageList<PindaoHomeBO> recomTopics) {
		this.recomTopics = recomTopics;
	}
	
}
