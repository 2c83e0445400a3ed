/*
 * Handles speech recognizer dialog callbacks for ServerDetailActivityNew. Every result is passed
 * to onRecognized without checking isLast, so the activity may be called several times in one
 * session. An error resets the voice input state and its controls.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class NewDetailSpeechListener implements RecognizerDialogListener {
	final ServerDetailActivityNew activity;

	public NewDetailSpeechListener(ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		activity.onRecognized(results);
	}

	@Override
	public void onError(SpeechError error) {
		// The input text, resultText and soundContentUrl are all cleared, so nothing from the
		// failed attempt remains.
		activity.messageInput.setText("");
		activity.resultText = null;
		activity.soundContentUrl = null;
		if (AppUtil.isSoftInputShown(activity.mContext)) {
			AppUtil.hideSoftInput(activity.mContext);
		}
		// After these steps the record icon shows the gray drawable, its layout is visible with
		// the rounded background, and both are disabled.
		activity.listenIcon
				.setImageResource(R.drawable.hm_record_voice_default_gray);
		activity.listenIcon.setEnabled(false);
		activity.listenLayout.setVisibility(View.VISIBLE);
		activity.listenLayout
				.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
		activity.listenIcon
				.setImageResource(R.drawable.hm_record_voice_default_gray);
		activity.listenLayout.setEnabled(false);
	}
}
