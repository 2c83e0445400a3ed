/*
 * Forwards clicks on the left navigation button to the activity's HandleLeftNavBtn. Clicks that
 * AppUtil.isFastClick reports as too rapid are dropped.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.common.activity.CBaseFragmentActivity;

public class ActivityLeftNavClickListener implements View.OnClickListener {
	final CBaseFragmentActivity activity;

	public ActivityLeftNavClickListener(CBaseFragmentActivity _activity) {
		this.activity = _activity;
}
	@Override
	public void onClick(View view) {

		if(!AppUtil.isFastClick()) { //单击
			activity.HandleLeftNavBtn();
		}
	}

}
