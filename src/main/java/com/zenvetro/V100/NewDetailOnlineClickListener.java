/*
 * Click handler that first closes its dialog, then calls requestYyServe on ServerDetailActivityNew
 * with OnlineFilter.Online's value as the argument.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailOnlineClickListener implements View.OnClickListener {
	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public NewDetailOnlineClickListener(
			ServerDetailActivityNew serverDetailActivity, Dialog dialog) {
		activity = serverDetailActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		activity.requestYyServe(OnlineFilter.Online.getValue());
	}

}
