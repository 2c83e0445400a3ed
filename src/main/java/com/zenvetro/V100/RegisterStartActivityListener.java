/*
 * Dialog button handler on the registration page that opens StartActivity from the activity's
 * context and then finishes registration, whatever button value arrives.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.register.RegisterActivity;

public class RegisterStartActivityListener implements DialogInterface.OnClickListener {
	
	final RegisterActivity activity;
	
	public RegisterStartActivityListener(RegisterActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.CStartActivity(RegisterActivity.getContext(activity), StartActivity.class);
		activity.finish();
	}

}
