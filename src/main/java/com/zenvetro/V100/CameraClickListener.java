/*
 * Camera button handler for AvatarPicker's dialog: it closes the dialog, then posts code 20501 to
 * the picker's handler, which starts the camera activity on a later loop turn.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final AvatarPicker owner;
	CameraClickListener(AvatarPicker owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		// 调用相机

		dialog.dismiss();
		dialog.cancel();

		Message msg = new Message();
			msg.what = 20501;
		owner.handler.sendMessage(msg);
	}
	
}
