/*
 * Dialog button listener that finishes the held H5AuthActivity. The button index is ignored, so
 * every button bound to it closes that screen.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthDialogListener implements android.content.DialogInterface.OnClickListener {
	final H5AuthActivity activity;

	public H5AuthDialogListener(H5AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.finish();
	}
}
