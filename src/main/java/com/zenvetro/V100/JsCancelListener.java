package com.zenvetro.V100;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * chromeClient
 * 弹出框事件监听器
 *
 */
class  JsCancelListener implements android.content.DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final JsChromeClient chromeClient;
	final JsResult result;
	JsCancelListener(JsChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}
	/**
	 * Answers the pending JavaScript dialog by cancelling its result, whichever button index is
	 * passed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which){
		//取消
		result.cancel();
	}
	/** Back or a touch outside the dialog cancels the result too, so the page is not left waiting. */
	@Override
	public void onCancel(DialogInterface dialog){
		result.cancel();
	}
}
