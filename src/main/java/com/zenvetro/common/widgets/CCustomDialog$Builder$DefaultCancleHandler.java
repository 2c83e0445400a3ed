package com.zenvetro.common.widgets;

import android.content.DialogInterface;

/**
 * Default cancel behaviour for the builder: it just dismisses. The stored builder is never read.
 */
class CCustomDialog$Builder$DefaultCancleHandler implements
		DialogInterface.OnCancelListener {

	final CCustomDialog$Builder builder;

	CCustomDialog$Builder$DefaultCancleHandler(
			CCustomDialog$Builder paramBuilder) {
		this.builder = paramBuilder;
	}

	public void onCancel(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
	}
}
