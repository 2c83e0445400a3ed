/*
 * Handles a dialog button tap by starting a new AuthThread and passing it this listener, whose
 * activity field holds the H5AuthActivity given at construction.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

public class AuthDialogClickListener implements DialogInterface.OnClickListener {

	final H5AuthActivity activity;
	
	public AuthDialogClickListener(final H5AuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new AuthThread(this).start();
	}
	
}
