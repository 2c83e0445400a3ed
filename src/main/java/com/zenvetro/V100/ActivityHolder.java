package com.zenvetro.V100;

import com.alipay.sdk.app.H5AuthActivity;

/**
 * Holds the auth activity for the dialog, web client and runnable built around it.
 */
class ActivityHolder {
	final H5AuthActivity activity;

	ActivityHolder(H5AuthActivity activity) {
		this.activity = activity;
	}
}
