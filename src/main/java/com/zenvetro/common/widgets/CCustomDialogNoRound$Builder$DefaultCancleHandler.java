package com.zenvetro.common.widgets;

import android.content.DialogInterface;

/**
 * The NoRound builder's default cancel action: it only dismisses. The stored builder is never
 * read.
 */
class CCustomDialogNoRound$Builder$DefaultCancleHandler implements DialogInterface.OnCancelListener {
	final CCustomDialogNoRound$Builder builder;

	CCustomDialogNoRound$Builder$DefaultCancleHandler(CCustomDialogNoRound$Builder paramBuilder) {
		this.builder = paramBuilder;
	}

	public void onCancel(DialogInterface paramDialogInterface) {
		paramDialogInterface.dismiss();
	}
}
