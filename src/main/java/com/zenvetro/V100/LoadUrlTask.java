/*
 * Runnable that, when run, calls loadUrl with the stored URL on the object H5AuthActivity.d
 * returns.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

public class LoadUrlTask implements Runnable {
	final String url;
	final H5AuthActivity activity;

	public LoadUrlTask(final H5AuthActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		H5AuthActivity.d(activity).loadUrl(url);
	}
}
