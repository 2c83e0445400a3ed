/*
 * Click handler that closes the dialog it was built with, calling dismiss and then cancel. It
 * leaves the stored activity untouched.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailDismissClickListener implements View.OnClickListener {
	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public NewDetailDismissClickListener(
			ServerDetailActivityNew serverDetailActivity, Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}

}
