package com.zenvetro.common.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * Same id-carrying dialog, used by the NoRound builder with its own layout.
 */
public class CCustomDialogNoRound extends Dialog {
	private int dialogId;

	public CCustomDialogNoRound(Context paramContext) {
		super(paramContext);
	}

	public CCustomDialogNoRound(Context paramContext, int paramInt) {
		super(paramContext, paramInt);
	}

	public int getDialogId() {
		return this.dialogId;
	}

	public void setDialogId(int paramInt) {
		this.dialogId = paramInt;
	}
}
