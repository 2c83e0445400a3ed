/*
 * Confirms the pending JavaScript dialog result when any dialog button is clicked, whichever
 * button it is, so the page's script can continue.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultConfirmListener implements DialogInterface.OnClickListener {
	final JsChromeClient host;
	final JsResult result;
	
	JsResultConfirmListener( JsChromeClient host, JsResult result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
