/*
 * Handles a cancel on a HomeSXNewOtherActivity dialog by dismissing and then cancelling the dialog
 * given at construction. No message is sent.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class HomeSXNewOtherCancelListener implements DialogInterface.OnCancelListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;

	public HomeSXNewOtherCancelListener(HomeSXNewOtherActivity activity,
			Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.dismiss();
		dialog.cancel();
	}

}
