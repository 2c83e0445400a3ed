/*
 * Opens PdMoreActivity for a PindaoHomeBO row when its more control is tapped. The row's tag name
 * is passed as the title. When the row's tagMore matches a known topic type, that type's code is
 * passed as the list mode.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.pindao.PdMoreActivity;
import com.zenvetro.hm.model.Pindao.PindaoHomeBO;

class PindaoMoreClickListener implements View.OnClickListener {
	final PindaoHomeBO pindao;
	final PindaoAdapter adapter;
	
	PindaoMoreClickListener(PindaoAdapter adapter, PindaoHomeBO pindao ) {
		this.adapter = adapter;
		this.pindao = pindao;
		
	}
	@Override
	public void onClick(View view) {
		Intent topicIntent = new Intent( adapter.context, PdMoreActivity.class );
		// Only the myTopic and newTopic codes are forwarded. For any other tagMore value,
		// including null, the isPinNew extra is left out entirely.
		if( TopicType.myTopic.getCode().equals(pindao.getTagMore()) ){
			topicIntent.putExtra( ParamKey2.isPinNew.getKey(), TopicType.myTopic.getCode() );
		}else if( TopicType.newTopic.getCode().equals(pindao.getTagMore()) ){
			topicIntent.putExtra( ParamKey2.isPinNew.getKey(), TopicType.newTopic.getCode());
		}
		topicIntent.putExtra(ParamKey2.pindaoTitle.getKey(), pindao.getTagName());
		LayoutUtils.startActivityWithAnim(adapter.context, topicIntent, false);
	}
}
