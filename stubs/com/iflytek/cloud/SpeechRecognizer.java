// Stand-in for the iFlytek speech recognizer: reports itself ready and keeps its parameters (the
// dialog reads asr_audio_path). No speech service is reached.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

	/** the parameters set, as the SDK keeps them for its recognizer and dialog */
	static final Map<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(0);
			}
		});
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		// ("params", null) clears every parameter, as in the SDK
		if ("params".equals(key) && value == null) {
			params.clear();
		} else if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return true;
	}

	public static String getParameter(String key) {
		return params.get(key);
	}
}
