/*
 * Captures an H5AuthActivity at construction and, when run, passes it to the static method
 * H5AuthActivity.b.
 */
package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

/**调用<code>H5AuthActivity.b()</code>
 *
 */
public class H5AuthExitRunnable implements Runnable {

	final H5AuthActivity activity;
	
	public H5AuthExitRunnable(H5AuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		 H5AuthActivity.b(activity);

	}

}
