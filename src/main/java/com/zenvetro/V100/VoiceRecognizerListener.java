package com.zenvetro.V100;

import android.view.View;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 听写对话框的结果：每段结果交给页面；出错时清掉语音，听录音按钮变灰不可点
 */
public class VoiceRecognizerListener implements RecognizerDialogListener {
	final HmServiceActivity activity;

	public VoiceRecognizerListener(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
		HmServiceActivity.setAudioUrl(activity, null);
		HmServiceActivity.setVoiceText(activity, null);
		HmServiceActivity.getListenImage(activity).setImageResource(R.drawable.hm_record_voice_default_gray);
		activity.listenLayout.setVisibility(View.VISIBLE);
		activity.listenLayout.setBackgroundResource(R.drawable.hm_edittext_round_com_grad_15);
		activity.listenLayout.setEnabled(false);
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		HmServiceActivity.handleVoiceResult(activity, results);
	}
}
