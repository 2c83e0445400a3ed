/*
 * Click handler that calls MyPhotoActivity.loadListFromActivity, ignoring the clicked view;
 * MyPhotoAddClickListener makes the same call.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyPhotoActivity;

public class MyPhotoClickListener implements View.OnClickListener{

	final MyPhotoActivity activity;
	
	public MyPhotoClickListener (final MyPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MyPhotoActivity.loadListFromActivity(activity);
	}
	
}
