/*
 * Opens HmServiceActivity for a tapped pindao search entry, passing the entry's id as the topic
 * id. When the entry has a payer, it also passes whether that payer resolves to the buy trade
 * type.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.bean.PayerBean;

class SearchPindaoClickListener implements View.OnClickListener {
	final SearchPindaoUserVBO vbo;
	final SearchPindaoAdapter adapter;
	
	SearchPindaoClickListener(SearchPindaoAdapter adapter, SearchPindaoUserVBO vbo) {
		this.adapter = adapter;
		this.vbo = vbo;
	}
		
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(  adapter.context, HmServiceActivity.class );
		intent.putExtra( ParamKey2.topicId.getKey(), vbo.getId() );
		// The isBuy extra is added only when a payer exists. It is true only when the payer code
		// is non-empty, findPayer returns a PayerBean, and that bean's code equals
		// TradeTypeFilter.Buy's code; in every other case it is false.
		if( vbo.getPayer() != null ){
			String code = vbo.getPayer().getCode();
			boolean isbuy = false;
			if(StringUtils.isNotEmpty(code)){
				PayerBean bean = SysCodeHelper.findPayer(adapter.context, code);
				if( bean != null ){
					if( TradeTypeFilter.Buy.getCode().equals( bean.getCode())){
						isbuy = true;
					}
				}
			}
			intent.putExtra( ParamKey2.isBuy.getKey(), isbuy);
		}
		LayoutUtils.startActivityWithAnim( adapter.context, intent, false );
	}
}
