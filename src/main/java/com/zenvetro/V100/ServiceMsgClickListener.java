/*
 * Starts sharing a service item. ShareManager is first pointed at the adapter's activity, then
 * asked for share info by the item's id; the adapter attaches this listener to the share area.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

class ServiceMsgClickListener implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	final ServiceHomeBO item;

	
	ServiceMsgClickListener(ServiceHomeAdapter2 adapter,ServiceHomeBO item){
		super();
		this.adapter = adapter;
		this.item = item;
	}

		public void onClick(View v) {
			
			ShareManager.getInstance().initActivity(adapter.activity);
			
			ShareManager.getInstance().requestShareInfo(item.getId());
		}

}
