/*
 * On a long press, asks MyServerActivity to confirm deletion of the item, passing its id and the
 * list position captured when the row was bound.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

public class ServiceLongClickListener implements View.OnLongClickListener{
	
	final ServiceHomeAdapter2 adapter;
	private ServiceHomeBO item;
	private int position = 0;
	
	public ServiceLongClickListener(ServiceHomeAdapter2 adapter,ServiceHomeBO item, int position){
		super();
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	

	public boolean onLongClick(View v) {
		if ((item != null) && (adapter.serverActivity != null)) {
			adapter.serverActivity.confirmDelete(item.getId(), position);
		}
		// Returns true even when nothing was done, which marks the long press as consumed.
		return true;
	}

}
