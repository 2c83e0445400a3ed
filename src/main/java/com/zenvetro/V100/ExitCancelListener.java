package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.StartActivity;
import com.zenvetro.hm.activity.register.CompleteUserInfoActivity;

/**
 * The "exit" button of the leave-registration dialog: goes back to StartActivity and closes the
 * screen.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {
	final CompleteUserInfoActivity activity;

	public ExitCancelListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.CStartActivity(CompleteUserInfoActivity.getActivityContext(activity), StartActivity.class);
		activity.finish();
	}
}
