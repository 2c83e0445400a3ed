/*
 * Dialog button listener that cancels the dialog it was clicked on. cancel() also runs that
 * dialog's cancel listener, if one is set.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.login.SetPasswordActivity;

public class SetPasswordCancelListener implements android.content.DialogInterface.OnClickListener {
	final SetPasswordActivity activity;
	
	public SetPasswordCancelListener(SetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
