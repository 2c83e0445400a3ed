/*
 * Handles a cancel by dismissing and then cancelling the dialog kept at construction. It posts
 * nothing, so the height choice stays as it was.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.home.HomeSX_Activity;

public class HomeSXHeightCancelListener implements DialogInterface.OnCancelListener {

	final HomeSX_Activity activity;
	final Dialog dialog;

	public HomeSXHeightCancelListener(HomeSX_Activity activity, Dialog dialog) {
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
