/*
 * Click handler that calls MyServerActivity.callLoadFirstPage when AppUtil reports a network
 * connection. Otherwise it hands the activity context to CStartActivity_Network_Setting without
 * loading.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerActivity;

public class MyServerNetworkClickListener implements View.OnClickListener {

	final MyServerActivity activity;
	
	public MyServerNetworkClickListener(final MyServerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (AppUtil.isNetworkAvailable(MyServerActivity.getActivity(activity))) {
			MyServerActivity.callLoadFirstPage(activity);
		} else {
			activity.CStartActivity_Network_Setting(MyServerActivity.getActivityContext(activity));
		}

	}

}
