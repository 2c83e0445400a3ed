package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 在线确认弹窗的“确定”：语音没变就直接发布，变了先上传录音（上传完再发布）
 */
public class OnlineDialogOkClickListener implements View.OnClickListener {
	final HmServiceActivity activity;
	final Dialog dialog;

	public OnlineDialogOkClickListener(HmServiceActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		dialog.cancel();
		String voiceText = HmServiceActivity.getVoiceText(activity);
		if (voiceText != null && voiceText.equals(HmServiceActivity.getPreviousVoiceText(activity))) {
			HmServiceActivity.submitService(activity,
					HmServiceActivity.getTopicId(activity),
					HmServiceActivity.getTitle(activity),
					HmServiceActivity.getPicUrl2(activity),
					voiceText,
					HmServiceActivity.getAudioUrl2(activity),
					String.valueOf(HmServiceActivity.getHeartCount(activity)),
					String.valueOf(HmServiceActivity.getServiceTime(activity)));
		} else {
			activity.uploadRecordedVoice();
		}
	}
}
