package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Positive button of a JavaScript prompt; confirming the result releases the waiting page script.
 */
class JsPromptConfirmListener implements DialogInterface.OnClickListener {
	final JsChromeClient host;
	final JsPromptResult result;

	JsPromptConfirmListener(JsChromeClient host, JsPromptResult result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
