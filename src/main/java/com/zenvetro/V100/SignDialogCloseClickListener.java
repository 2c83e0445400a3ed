/*
 * A click closes the stored dialog by first dismissing it and then cancelling it. The activity
 * reference is stored as well.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.sign.HmSignActivity;

public class SignDialogCloseClickListener implements View.OnClickListener {

	final HmSignActivity activity;
	final Dialog dialog;

	public SignDialogCloseClickListener(final HmSignActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
	}
}
