/*
 * On cancel, dismisses and then cancels the dialog supplied at construction, not the
 * DialogInterface argument. The HmSignActivity reference is stored alongside it.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.sign.HmSignActivity;

public class SignActivityDialogCancelListener implements DialogInterface.OnCancelListener {

	final HmSignActivity activity;
	final Dialog dialog;

	public SignActivityDialogCancelListener(final HmSignActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
		this.dialog.cancel();
	}
}
