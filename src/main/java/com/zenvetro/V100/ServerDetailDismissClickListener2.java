/*
 * A click on the bound view closes the stored dialog by dismissing and then cancelling it. Nothing
 * else happens, and the activity reference is only held.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class ServerDetailDismissClickListener2 implements View.OnClickListener {

	final ServerDetailActivityNew activity;
	final Dialog dialog;

	public ServerDetailDismissClickListener2(
			final ServerDetailActivityNew activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}
}
