/*
 * A click calls HmSignActivity.callCheckSign and then callTaskList for the held activity, in that
 * order.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.sign.HmSignActivity;

public class SignRetryClickListener implements View.OnClickListener {

	final HmSignActivity activity;

	public SignRetryClickListener(final HmSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HmSignActivity.callCheckSign(activity);
		HmSignActivity.callTaskList(activity);
	}
}
