package com.zenvetro.V100;

import android.app.Dialog;

/**
 * Holds a dialog together with the holder of the activity that shows it.
 */
class DialogHolder {
	final ActivityHolder holder;
	final Dialog dialog;

	DialogHolder(ActivityHolder holder, Dialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}
}
