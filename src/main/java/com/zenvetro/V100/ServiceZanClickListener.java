/*
 * Opens HmZanUserActivity for a service item, with its id as ServerId and isZan set to true, using
 * the animated start in LayoutUtils.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.server.HmZanUserActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;

class ServiceZanClickListener implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	final ServiceHomeBO item;

	
	ServiceZanClickListener(ServiceHomeAdapter2 adapter,ServiceHomeBO item){
		super();
		this.adapter = adapter;
		this.item = item;
	}

		public void onClick(View v) {
			
			// item is not checked for null here; the adapter only builds this listener from an
			// item whose fields it has already read.
			Intent intent = new Intent(adapter.activity, HmZanUserActivity.class);
			
			intent.putExtra(ParamKey2.ServerId.getKey(), item.getId());
			intent.putExtra(ParamKey2.isZan.getKey(), true);

			LayoutUtils.startActivityWithAnim(adapter.activity, intent, false);
		}

}
