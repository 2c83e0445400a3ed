/*
 * Click handler for the Completed-state button in a SignTaskDialogAdapter row; it sends the
 * captured task's id to requestTaskReward on the adapter's SignDialogManager callback.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.sign.UserSignTaskBean;

class SignTaskDialogClickListener implements View.OnClickListener {
	final SignTaskDialogAdapter adapter;
	final UserSignTaskBean bean;

	SignTaskDialogClickListener(SignTaskDialogAdapter adapter,
			UserSignTaskBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		adapter.callback.requestTaskReward(bean.getId());
	}
}
