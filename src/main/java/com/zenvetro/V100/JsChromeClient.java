/*
 * Replaces the WebView's JavaScript alert, confirm and prompt dialogs inside H5PayActivity with
 * native AlertDialogs titled "提示", each with 确定 and 取消 buttons and a cancel listener. Each
 * listener receives the page's JsResult, which the WebView waits on until it is confirmed or
 * cancelled.
 */
package com.zenvetro.V100;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.app.H5PayActivity;

public class JsChromeClient extends WebChromeClient {
	final H5PayActivity activity;

	private JsChromeClient(H5PayActivity h5payactivity) {
		activity = h5payactivity;
	}

	/**
	 * The public constructor only forwards the activity to the private one.
	 */
	public JsChromeClient(H5PayActivity h5payactivity, byte marker) {
		this(h5payactivity);
	}

	@Override
	public boolean onJsAlert(WebView webview, String s, String s1,
			JsResult jsresult) {
		(new AlertDialog.Builder(activity)).setTitle("提示").setMessage(s1)
				.setOnCancelListener(new JsCancelListener(this, jsresult))
				.setPositiveButton("确定", new JsResultConfirmListener(this, jsresult))
				.setNegativeButton("取消", new JsAlertCancelListener(this, jsresult))
				.show();
		// Returning true tells the WebView that the dialog is handled here, so it shows none of
		// its own.
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView webview, String s, String s1,
			JsResult jsresult) {
		(new AlertDialog.Builder(activity)).setTitle("提示").setMessage(s1)
				.setOnCancelListener(new JsCancelListener(this, jsresult))
				.setPositiveButton("确定", new JsConfirmListener(this, jsresult))
				.setNegativeButton("取消", new JsResultCancelListener(this, jsresult))
				.show();
		return true;
	}

	/**
	 * Only the message s1 is shown; the prompt's default text s2 is not placed in the dialog.
	 */
	@Override
	public boolean onJsPrompt(WebView webview, String s, String s1, String s2,
			JsPromptResult jspromptresult) {
		(new AlertDialog.Builder(activity)).setTitle("提示").setMessage(s1)
				.setOnCancelListener(new JsCancelListener(this, jspromptresult))
				.setPositiveButton("确定",
						new JsPromptConfirmListener(this, jspromptresult))
				.setNegativeButton("取消",
						new JsPromptCancelListener(this, jspromptresult)).show();
		return true;
	}
}
