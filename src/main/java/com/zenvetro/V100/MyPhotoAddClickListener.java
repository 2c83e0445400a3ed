/*
 * Click handler that calls MyPhotoActivity.loadListFromActivity for its activity, whatever view
 * was clicked; MyPhotoClickListener makes the same call.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyPhotoActivity;

public class MyPhotoAddClickListener implements View.OnClickListener {

    final MyPhotoActivity activity;
    
    public MyPhotoAddClickListener(final MyPhotoActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onClick(View v) {
		MyPhotoActivity.loadListFromActivity(activity);
	}

}
