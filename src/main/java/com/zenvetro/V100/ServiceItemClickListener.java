/*
 * Click handler for one service row on MyServerActivity. With a non-null ServiceHomeBO it calls
 * modifyServe with the service id and the name given at construction; a null service makes the
 * click do nothing.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServiceItemClickListener implements View.OnClickListener {

	final MyServerActivity activity;
	
	private ServiceHomeBO service;
	private String serviceName;
	
	public ServiceItemClickListener (final MyServerActivity activity, ServiceHomeBO service, String serviceName){
		this.activity = activity;
		this.service = service;
		this.serviceName = serviceName;
	}
	
	@Override
	public void onClick(View v) {
		if (service != null) {
			activity.modifyServe(service.getId(), serviceName);
		}
	}

}
