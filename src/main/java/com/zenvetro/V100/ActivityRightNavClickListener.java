/*
 * Forwards clicks on the right navigation button to the activity's HandleRightNavBtn. Clicks that
 * AppUtil.isFastClick reports as too rapid are dropped.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.common.activity.CBaseFragmentActivity;

public class ActivityRightNavClickListener implements View.OnClickListener {

	final CBaseFragmentActivity activity;

	public ActivityRightNavClickListener(CBaseFragmentActivity _activity) {
		this.activity = _activity;
	}
	@Override
	public void onClick(View view) {

		if(!AppUtil.isFastClick()) { //单击
			activity.HandleRightNavBtn();
		}
	}

}
