/*
 * Dialog button handler that ends the message verification screen: any button it is attached to
 * calls finish on the stored activity, ignoring the dialog and which.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.register.MsgVerifyActivity;

public class MsgVerifyFinishListener implements DialogInterface.OnClickListener {
	
	final MsgVerifyActivity activity;
	
	public MsgVerifyFinishListener(MsgVerifyActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
