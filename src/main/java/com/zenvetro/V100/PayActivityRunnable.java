/*
 * Wraps a call to H5PayActivity.f on the held activity as a Runnable.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5PayActivity;

public class PayActivityRunnable implements Runnable {

	final H5PayActivity activity;

	public PayActivityRunnable(final H5PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		H5PayActivity.f(activity);
	}
}
