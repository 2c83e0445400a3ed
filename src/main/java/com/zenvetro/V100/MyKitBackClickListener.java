/*
 * Dialog button handler that broadcasts HM_ACTION_MyKit_Finish with an empty payload through
 * AppUtil, using MyKitActivity.getActivity as the context; which button was pressed is not
 * checked.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyKitActivity;

public class MyKitBackClickListener implements DialogInterface.OnClickListener {

	final MyKitActivity activity;
	
	public MyKitBackClickListener(final MyKitActivity activity, ConstructorMarker c){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtil.sendBroadcast(MyKitActivity.getActivity(activity), HmAction.HM_ACTION_MyKit_Finish.getValue(), "");
	}
	
}
