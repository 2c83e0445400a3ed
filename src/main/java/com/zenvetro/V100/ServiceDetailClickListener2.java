/*
 * Opens ServerDetailActivityNew for a service item, passing its id and the showOnly flag as
 * isShow.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServiceDetailClickListener2 implements View.OnClickListener{
	
	final ServiceHomeAdapter2 adapter;
	private ServiceHomeBO item;
	/**
	 * The adapter passes true when it attaches this listener to the message area.
	 */
	private boolean showOnly = false;
	
	public ServiceDetailClickListener2(ServiceHomeAdapter2 adapter,ServiceHomeBO item, boolean showOnly){
		super();
		this.adapter = adapter;
		this.item = item;
		this.showOnly = showOnly;
	}
	

	public void onClick(View v) {
		// A click does nothing if the item is null or its id equals ZeroOneLongState.Default's
		// value.
		if (item != null && (item.getId() != ZeroOneLongState.Default.getValue())) {
			Intent intent = new Intent(adapter.activity, ServerDetailActivityNew.class);
			intent.putExtra(ParamKey2.isShow.getKey(), showOnly);
			intent.putExtra(ParamKey2.ServerId.getKey(), item.getId());

			adapter.activity.startActivity(intent);
		}
	}

}
