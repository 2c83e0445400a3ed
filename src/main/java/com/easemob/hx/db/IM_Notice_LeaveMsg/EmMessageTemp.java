/*
 * Plain holder that pairs one EMMessage with three Android views (two ImageViews and a
 * LinearLayout), so the message and the widgets showing it can be passed around together; each
 * field starts null and has only a getter and a setter.
 */
package com.easemob.hx.db.IM_Notice_LeaveMsg;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;

public class EmMessageTemp {
	private EMMessage emMessage;
	private ImageView iv;
	private LinearLayout iv_layout;
	private ImageView iv_read_status;
	public EMMessage getEmMessage() {
		return emMessage;
	}
	public ImageView getIv() {
		return iv;
	}
	public LinearLayout getIv_layout() {
		return iv_layout;
	}
	public ImageView getIv_read_status() {
		return iv_read_status;
	}
	public void setEmMessage(EMMessage emMessage) {
		this.emMessage = emMessage;
	}
	public void setIv(ImageView iv) {
		this.iv = iv;
	}
	public void setIv_layout(LinearLayout iv_layout) {
		this.iv_layout = iv_layout;
	}
	public void setIv_read_status(ImageView iv_read_status) {
		this.iv_read_status = iv_read_status;
	}


}
