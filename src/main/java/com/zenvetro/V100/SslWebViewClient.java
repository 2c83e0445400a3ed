package com.zenvetro.V100;

import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

/**
 * Web client of the auth page; holds the activity holder and the handler of a certificate error
 * that SslErrorProceedListener lets through.
 */
class SslWebViewClient extends WebViewClient {
	final ActivityHolder owner;
	SslErrorHandler handler;

	SslWebViewClient(ActivityHolder owner) {
		this.owner = owner;
	}
}
