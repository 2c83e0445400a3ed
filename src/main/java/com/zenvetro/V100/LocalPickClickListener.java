/*
 * Local-file button handler: it closes AvatarPicker's dialog, then posts 20500 to its handler so
 * dispatchMessage opens the system image picker on a later loop turn.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

class LocalPickClickListener implements View.OnClickListener {
	final AvatarPicker owner;
	LocalPickClickListener(AvatarPicker owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		Message msg = new Message();
			msg.what = 20500;
		owner.handler.sendMessage(msg);
	}
	
}
