/*
 * Routes a tap on a category row by the adapter's small flag. Small rows open
 * PdSearchFenleiPindaoListActivity with the bean. Full rows open PdCreatePindao2Activity with the
 * bean and the name held in PdCreatePindao1Activity's static pindaoName field.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.pindao.PdCreatePindao1Activity;
import com.zenvetro.hm.activity.pindao.PdCreatePindao2Activity;
import com.zenvetro.hm.activity.pindao.PdSearchFenleiPindaoListActivity;
import com.zenvetro.hm.model.bean.ServeCatesBean;

class ServeCatesClickListener implements View.OnClickListener {
	final ServeCatesBean bean;
	final ServeCatesAdapter adapter;
	
	ServeCatesClickListener(ServeCatesAdapter adapter, ServeCatesBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
		
	@Override
	public void onClick(View view) {
		if( adapter.small ){
			Intent searchIntent = new Intent(adapter.context, PdSearchFenleiPindaoListActivity.class);
			// Both targets receive the bean under the literal key ServeCatesBean rather than under
			// a ParamKey2 key.
			searchIntent.putExtra("ServeCatesBean", bean);
			adapter.context.startActivity(searchIntent);
		}else{
			Intent searchIntent = new Intent(adapter.context, PdCreatePindao2Activity.class);
			searchIntent.putExtra("ServeCatesBean", bean);
			// The name is read from the static field at tap time, so the extra carries whatever
			// value that field holds at that moment.
			searchIntent.putExtra( ParamKey2.pindaoName.getKey(), PdCreatePindao1Activity.pindaoName );
			LayoutUtils.startActivityWithAnim(adapter.context, searchIntent, false);
		}
	}
}
