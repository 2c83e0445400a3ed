/*
 * Asks MyServerActivity to change a service's status to the code given at construction. The
 * adapter picks that code as the opposite of the current state: Open for a paused item, Pause for
 * an open one.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServiceStatusClickListener implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	private ServiceHomeBO item;
	private String status;
	
	public ServiceStatusClickListener(ServiceHomeAdapter2 adapter,ServiceHomeBO item, String status){
		super();
		this.adapter = adapter;
		this.item = item;
		this.status = status;
	}
	

	public void onClick(View v) {
		if ((item != null) && (adapter.serverActivity != null)) {
			adapter.serverActivity.modifyServe(item.getId(), status);
		}
	}

}
