/*
 * Dialog button handler that calls H5AuthActivity.a with the owner's activity and true, then tells
 * the parent's stored handler to proceed and closes the dialog.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

class SslErrorProceedListener implements DialogInterface.OnClickListener {
	final SslWebViewClient parent;
	SslErrorProceedListener(SslWebViewClient parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		H5AuthActivity.a(parent.owner.activity,true);
		parent.handler.proceed();
		dialog.dismiss();
	}
}
