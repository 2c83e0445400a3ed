// Stand-in for the iFlytek recognizer dialog: a plain dialog. No speech service is reached, so
// once shown it hears nothing, closes and reports "no speech" (10118) to its listener.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, final InitListener initListener) {
		super(context);
		handler.post(new Runnable() {
			@Override
			public void run() {
				initListener.onInit(0);
			}
		});
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		handler.post(new Runnable() {
			@Override
			public void run() {
				dismiss();
				listener.onError(new SpeechError(10118, "您好像没有说话哦"));
			}
		});
	}
}
