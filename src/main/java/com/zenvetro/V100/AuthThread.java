/*
 * Starts a separate thread that calls H5AuthActivity.a with the activity taken from the given
 * AuthDialogClickListener.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

class AuthThread extends Thread {
	final AuthDialogClickListener authTask;

	AuthThread(AuthDialogClickListener authTask) {
		this.authTask = authTask;
	}

	@Override
	public void run() {
		H5AuthActivity.a(authTask.activity);
	}
}
