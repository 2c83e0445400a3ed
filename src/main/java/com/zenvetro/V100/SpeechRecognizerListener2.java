/*
 * Receives speech recognition dialog callbacks for the service screen. Each result is handed to
 * handleVoiceResult, and an error clears the recorded voice and resets the recording controls.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class SpeechRecognizerListener2 implements RecognizerDialogListener{

	final HmServiceActivity activity;
	
	public SpeechRecognizerListener2(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
		// Both the audio URL and the voice text go to null, so nothing from the failed attempt is
		// kept.
		HmServiceActivity.setAudioUrl(activity, null);
		HmServiceActivity.setVoiceText(activity, null);
		if (AppUtil.isDialogShowing(HmServiceActivity.getSpeechDialog(activity))) {
			AppUtil.dismissDialog(HmServiceActivity.getSpeechDialogOwner(activity));
		}
		HmServiceActivity.getVoiceIcon(activity).setImageResource(R.drawable.hm_record_voice_default_gray);
		activity.listenLayout.setVisibility(View.VISIBLE);
		activity.listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
		// The listen layout stays visible with the rounded background, but is disabled.
		activity.listenLayout.setEnabled(false);
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		HmServiceActivity.handleVoiceResult(activity, results);
	}

}
