/*
 * Dialog button handler on the registration page that only cancels the dialog, whichever button
 * value arrives; the activity is just stored.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterCancelListener implements DialogInterface.OnClickListener {

	final RegisterActivity activity;
	
	public RegisterCancelListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
