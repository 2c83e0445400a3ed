/*
 * Dialog button handler that finishes MyKitActivity directly, whichever button was pressed; the
 * ConstructorMarker argument is accepted and not kept.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyKitActivity;

public class MyKitFinishClickListener implements DialogInterface.OnClickListener {

	final MyKitActivity activity;
	
	public MyKitFinishClickListener(final MyKitActivity activity, ConstructorMarker c){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
