// Stand-in for the iFlytek recognizer dialog: a plain dialog. No speech service is reached: once
// shown it closes and reports "no speech" (10118), unless the person spoke (speak(words)); then it
// saves the recording where asr_audio_path says (raw 16 kHz 16-bit mono PCM, silent here) and
// reports the words as the service's JSON result.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.FileOutputStream;
import java.io.IOException;

public class RecognizerDialog extends Dialog {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;
	/** what the person says into the microphone while the dialog shows next; null: nothing */
	private static String spoken;

	public static void speak(String words) {
		spoken = words;
	}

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
				String words = spoken;
				spoken = null;
				if (words == null) {
					listener.onError(new SpeechError(10118, "您好像没有说话哦"));
					return;
				}
				String path = SpeechRecognizer.getParameter("asr_audio_path");
				if (path != null) {
					try (FileOutputStream out = new FileOutputStream(path)) {
						out.write(new byte[16000 * 2 * Math.max(1, words.length() / 4)]);
					} catch (IOException e) {
						listener.onError(new SpeechError(20006, "录音失败"));
						return;
					}
				}
				listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\""
						+ words.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}]}]}"), true);
			}
		});
	}
}
