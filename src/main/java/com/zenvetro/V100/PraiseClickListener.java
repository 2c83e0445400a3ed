/*
 * Click handler for a service's praise button: an entry already praised gets a fixed toast, and
 * any other is passed with its list position to the activity's praiseService.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.server.ServiceHomeBO;

class PraiseClickListener implements View.OnClickListener
{
	final ServiceHomeAdapter owner;
	final ServiceHomeBO     service;
	/**
	 * Adapter position captured when the row was bound.
	 */
	final int position;

	PraiseClickListener (ServiceHomeAdapter adapter, ServiceHomeBO bean, int pos)
	{
		owner = adapter;
		service = bean;
		position = pos;
	}

	public void onClick (View view)
	{
		if (service.isPraise())
		{
			owner.mToast.show("您已经点赞过了");
		}
		else
		{
			owner.activity.praiseService(service, position);
		}
	}
}
