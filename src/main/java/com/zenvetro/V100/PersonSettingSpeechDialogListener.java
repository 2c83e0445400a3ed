/*
 * Receives recognizer dialog callbacks: each result, partial or last, goes to applyDictationOf,
 * and an error calls clearVoiceOf. Unlike PersonSettingRecognizerListener, it shows no toast for
 * errors.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class PersonSettingSpeechDialogListener implements RecognizerDialogListener {

	final PersonSettingActivity activity;
	
	public PersonSettingSpeechDialogListener(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(SpeechError error) {
		PersonSettingActivity.clearVoiceOf(activity);
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		PersonSettingActivity.applyDictationOf(activity, results);
	}

}
