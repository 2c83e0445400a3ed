package com.zenvetro.common.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog that carries an int id, so a caller can tell which of its dialogs fired.
 */
public class CCustomDialog extends Dialog {

	private int dialogId;

	public CCustomDialog(Context context) {
		super(context);
	}

	public CCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public int getDialogId() {
		return dialogId;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}
}
