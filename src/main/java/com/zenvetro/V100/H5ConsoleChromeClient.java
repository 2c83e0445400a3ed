/*
 * Watches a web page's console and forwards messages that start with the h5container marker to
 * H5AuthActivity.a, with the marker removed. Every message then goes on to the default console
 * handling.
 */
package com.zenvetro.V100;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.alipay.sdk.app.H5AuthActivity;

public class H5ConsoleChromeClient extends WebChromeClient {
	
	final H5AuthActivity activity;
	
	private H5ConsoleChromeClient(H5AuthActivity activity) {
		this.activity = activity;
	}
	
	public H5ConsoleChromeClient(H5AuthActivity monitor, byte nothing) {
		this(monitor);
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		String str = cm.message();
		if (TextUtils.isEmpty(str)) {
			return super.onConsoleMessage(cm);
		}
		String prefix = null;
		if (str.startsWith("h5container.message: ")) {
			// Holds the text after the marker, e.g. "h5container.message: ok" gives "ok".
			prefix = str.replaceFirst("h5container.message: ", "");
		}
		// A message that is nothing but the marker leaves an empty remainder and is not forwarded.
		if (TextUtils.isEmpty(prefix)) {
			return super.onConsoleMessage(cm);
		}
		
		H5AuthActivity.a(activity, prefix);
		return super.onConsoleMessage(cm);
	}
	
}
