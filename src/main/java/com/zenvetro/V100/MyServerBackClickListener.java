/*
 * Click handler that calls MyServerActivity.callLoadFirstPage, ignoring the clicked view;
 * MyServerClickListener behaves the same.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerActivity;

public class MyServerBackClickListener implements View.OnClickListener {

    final MyServerActivity activity;
	
	public MyServerBackClickListener(final MyServerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MyServerActivity.callLoadFirstPage(activity);
	}

}
