/*
 * Mutable holder that carries an Activity, an EMMessage, two ImageViews, a BaseAdapter and a
 * username together as one object. It has no logic of its own: each setter just stores the
 * reference it is given, each getter returns it, and every field stays null until its setter is
 * called.
 */
package com.easemob.modutil.bean;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;

public class VoicePlayAutoBean {

	private Activity activity;
	private EMMessage message;
	/**
	 * Both ImageViews are declared together but each has its own getter and setter.
	 */
	private ImageView iv, iv_read_status;
	private BaseAdapter adapter;
	private String username;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public EMMessage getMessage() {
		return message;
	}

	public void setMessage(EMMessage message) {
		this.message = message;
	}

	public ImageView getIv() {
		return iv;
	}

	public void setIv(ImageView iv) {
		this.iv = iv;
	}

	public ImageView getIv_read_status() {
		return iv_read_status;
	}

	public void setIv_read_status(ImageView iv_read_status) {
		this.iv_read_status = iv_read_status;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
