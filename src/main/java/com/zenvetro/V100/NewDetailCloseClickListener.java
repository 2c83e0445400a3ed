/*
 * Click handler that closes the dialog given at construction by calling dismiss and then cancel.
 * It does nothing else to the activity it stores.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailCloseClickListener implements View.OnClickListener {
	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public NewDetailCloseClickListener(ServerDetailActivityNew serverDetailActivity,
			Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}
}
