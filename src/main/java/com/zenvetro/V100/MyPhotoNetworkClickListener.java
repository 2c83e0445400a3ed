/*
 * Click handler that calls MyPhotoActivity.loadListFromActivity when AppUtil reports a network
 * connection. Otherwise it passes the activity's context to CStartActivity_Network_Setting and
 * does not load.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyPhotoActivity;

public class MyPhotoNetworkClickListener implements View.OnClickListener {

	final MyPhotoActivity activity;
	
	public MyPhotoNetworkClickListener (final MyPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(AppUtil.isNetworkAvailable(MyPhotoActivity.getActivityFromNav(activity))){
			MyPhotoActivity.loadListFromActivity(activity);
		}else{
			activity.CStartActivity_Network_Setting(MyPhotoActivity.getActivityFromDelete(activity));
		}
	}

}
