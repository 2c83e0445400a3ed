package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Negative button of a JavaScript dialog; cancelling the result releases the waiting page script.
 */
class JsAlertCancelListener implements DialogInterface.OnClickListener {
	final JsChromeClient host;
	final JsResult result;

	JsAlertCancelListener(JsChromeClient host, JsResult result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
