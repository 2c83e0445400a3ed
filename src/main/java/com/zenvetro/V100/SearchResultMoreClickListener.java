/*
 * Opens PdMoreActivity in the search-coming topic mode when a search result's more label is
 * tapped. It passes the adapter's current keyword as the search name and the entry's tag name as
 * the title.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;

class SearchResultMoreClickListener implements View.OnClickListener {
	final SearchPindaoUserVBO vbo;
	final SearchResultAdapter adapter;
	
	SearchResultMoreClickListener(SearchResultAdapter adapter, SearchPindaoUserVBO vbo) {
		this.adapter = adapter;
		this.vbo = vbo;
	}
		
	@Override
	public void onClick(View view) {
		Intent topicIntent = new Intent( adapter.context, PdMoreActivity.class );
		topicIntent.putExtra( ParamKey2.isPinNew.getKey(), TopicType.searchComingTopic.getCode());
		// Read at click time, so it reflects the latest setKeyword call and is null if none was
		// made.
		topicIntent.putExtra( ParamKey2.searchName.getKey(), adapter.getKeyword());
		topicIntent.putExtra(ParamKey2.pindaoTitle.getKey(), vbo.getTagName());
		LayoutUtils.startActivityWithAnim(adapter.context, topicIntent, false);
	}
}
