/*
 * Click handler for the Completed-state button in a SignTaskAdapter row; on click it passes the
 * captured task's id to requestTaskReward on the adapter's activity.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.sign.UserSignTaskBean;

class SignTaskClickListener implements View.OnClickListener {
	final SignTaskAdapter adapter;
	final UserSignTaskBean bean;

	SignTaskClickListener(SignTaskAdapter adapter, UserSignTaskBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.requestTaskReward(bean.getId());
	}
}
