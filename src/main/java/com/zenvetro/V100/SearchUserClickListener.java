/*
 * Opens ShopFragmentActivity for a tapped user search entry. When the entry's uid equals the
 * default ZeroOneLongState value, it shows a toast instead.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;

class SearchUserClickListener implements View.OnClickListener {
	final SearchPindaoUserVBO vbo;
	final SearchPindaoAdapter adapter;
	
	SearchUserClickListener(SearchPindaoAdapter adapter, SearchPindaoUserVBO vbo) {
		this.adapter = adapter;
		this.vbo = vbo;
	}
		
	@Override
	public void onClick(View view) {
		Intent intent = new Intent( adapter.context, ShopFragmentActivity.class );
		// Only a uid that differs from the default value is passed on, as the ServerUid extra. The
		// activity is started with plain startActivity, without the LayoutUtils animation helper.
		if( vbo.getUid() != ZeroOneLongState.Default.getValue() ){
			intent.putExtra( ParamKey2.ServerUid.getKey(), vbo.getUid());
			adapter.context.startActivity(intent);
		}else{
			adapter.toast.show( adapter.context.getString(R.string.hm_login_ta_userid_isnodata) );
		}
	}
}
