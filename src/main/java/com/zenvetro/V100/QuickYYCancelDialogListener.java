/*
 * Cancel callback for a quick booking dialog that dismisses and then cancels the dialog it was
 * built with; it acts on that stored dialog, not on the interface passed in.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.quickYY.QuickYYActivity;

public class QuickYYCancelDialogListener implements DialogInterface.OnCancelListener {

	final QuickYYActivity activity;
	final Dialog dialog;

	public QuickYYCancelDialogListener(QuickYYActivity activity, Dialog dialog){
		super();
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		dialog.cancel();
	}
}
