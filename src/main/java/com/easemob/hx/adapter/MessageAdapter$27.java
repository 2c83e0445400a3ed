package com.easemob.hx.adapter;

import android.view.View;

import com.easemob.EMCallBack;
import com.zenvetro.R;

/**
 * Send callback of one picture row: shows the percentage while sending, hides it on success, and on
 * failure also shows the failed icon and a toast. Views are only touched on the UI thread.
 */
class MessageAdapter$27 implements EMCallBack {

	MessageAdapter$27(MessageAdapter messageadapter, MessageAdapter$ViewHolder viewholder) {
		adapter = messageadapter;
		holder = viewholder;
	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new MessageAdapter$27$1(this));
	}

	@Override
	public void onError(int code, String message) {
		adapter.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.pb.setVisibility(View.GONE);
				holder.tv.setVisibility(View.GONE);
				holder.staus_iv.setVisibility(View.VISIBLE);
				adapter.mToast.show(adapter.activity.getString(R.string.send_fail)
						+ adapter.activity.getString(R.string.connect_failuer_toast));
			}
		});
	}

	@Override
	public void onProgress(final int progress, String status) {
		adapter.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				holder.tv.setText(progress + "%");
			}
		});
	}

	final MessageAdapter adapter;
	final MessageAdapter$ViewHolder holder;
}
