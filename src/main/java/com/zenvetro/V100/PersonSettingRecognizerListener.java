/*
 * Forwards speech recognizer events to PersonSettingActivity. Each result goes to
 * applyDictationOf, whether or not it is the last. An error shows the recognizer's plain
 * description in a toast and calls clearVoiceOf, and a volume change becomes a message to the
 * activity's pending handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class PersonSettingRecognizerListener implements
		RecognizerListener {

	final PersonSettingActivity activity;

	public PersonSettingRecognizerListener(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		PersonSettingActivity.getToastOf3(activity).show(error.getPlainDescription(true));
		PersonSettingActivity.clearVoiceOf(activity);
	}

	@Override
	public void onEvent(int eventType, int value1, int value2, Bundle extras) {
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		PersonSettingActivity.applyDictationOf(activity, result);
	}

	@Override
	public void onVolumeChanged(int volume) {
		Message msg = new Message();
		// Maps volumes 0 to 30 onto what values: 0 gives 1, 30 gives 14, and the rest take volume
		// % 14, so 5 gives 5, 14 gives 0 and 20 gives 6. Volumes outside 0 to 30 send nothing.
		if (volume >= 0 && volume <= 30) {
			if (volume == 0) {
				msg.what = 1;
			} else if (volume == 30) {
				msg.what = 14;
			} else {
				msg.what = volume % 14;
			}
			PersonSettingActivity.getPendingHandler(activity).sendMessage(msg);
		}
	}

}
