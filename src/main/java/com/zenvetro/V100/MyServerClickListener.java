/*
 * Click handler that calls MyServerActivity.callLoadFirstPage whatever view was clicked, the same
 * call that MyServerBackClickListener makes.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerActivity;

public class MyServerClickListener implements View.OnClickListener {

    final MyServerActivity activity;
	
	public MyServerClickListener(final MyServerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MyServerActivity.callLoadFirstPage(activity);
	}

}
