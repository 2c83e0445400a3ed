package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Negative button of a JavaScript dialog; cancelling the result releases the waiting page script.
 */
class JsPromptCancelListener implements DialogInterface.OnClickListener {
	final JsChromeClient host;
	final JsPromptResult result;

	JsPromptCancelListener(JsChromeClient host, JsPromptResult result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
