/*
 * Handles a cancel for a HomeSXNewOtherActivity dialog by dismissing and cancelling the stored
 * dialog rather than the DialogInterface argument. Nothing is posted to any handler.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class HomeSXNewOtherDialogCancelListener implements DialogInterface.OnCancelListener {

	final HomeSXNewOtherActivity activity;
	final Dialog dialog;

	public HomeSXNewOtherDialogCancelListener(HomeSXNewOtherActivity activity,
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
