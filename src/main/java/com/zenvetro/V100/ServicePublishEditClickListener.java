/*
 * Opens MyServerPublishNew2EditActivity to edit a service item, passing its id as ServerId; the
 * adapter attaches this listener to the row body.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServicePublishEditClickListener implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	private ServiceHomeBO item;
	
	public ServicePublishEditClickListener(ServiceHomeAdapter2 adapter,ServiceHomeBO item){
		super();
		this.adapter = adapter;
		this.item = item;
	}
	

	public void onClick(View v) {
		// A null item, or one whose id equals ZeroOneLongState.Default's value, is ignored, so the
		// edit screen never opens without a real id.
		if (item != null && (item.getId() != ZeroOneLongState.Default.getValue())) {
			Intent intent = new Intent(adapter.activity, MyServerPublishNew2EditActivity.class);
			intent.putExtra(ParamKey2.ServerId.getKey(), item.getId());

			adapter.activity.startActivity(intent);
		}
	}

}
