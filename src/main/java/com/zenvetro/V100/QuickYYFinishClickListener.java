/*
 * Click handler that closes the given dialog and then finishes the quick booking activity, so one
 * tap removes both the dialog and the screen.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

public class QuickYYFinishClickListener implements View.OnClickListener {
	final QuickYYActivity activity;
	final Dialog dialog;
	
	public QuickYYFinishClickListener(QuickYYActivity activity, Dialog dialog){
		super();
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		dialog.cancel();
		activity.finish();
	}

}
