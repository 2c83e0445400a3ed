/*
 * Forwards a tap on the top-up button to MyServerActivity.topUpServe with the item's id. Nothing
 * happens if the item or the adapter's server activity is null.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServiceItemClickListener2 implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	private ServiceHomeBO item;
	
	public ServiceItemClickListener2(ServiceHomeAdapter2 adapter,ServiceHomeBO item){
		super();
		this.adapter = adapter;
		this.item = item;
	}
	

	public void onClick(View v) {
		if ((item != null) && (adapter.serverActivity != null)) {
			adapter.serverActivity.topUpServe(item.getId());
		}
	}

}
