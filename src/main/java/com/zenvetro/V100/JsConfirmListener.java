/*
 * Dialog button listener that confirms the pending JavaScript result, ignoring which button was
 * pressed.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
	final JsResult result;
	final JsChromeClient chromeClient;

	JsConfirmListener(JsChromeClient jschromeclient, JsResult jsresult) {
		this.chromeClient = jschromeclient;
		this.result = jsresult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
