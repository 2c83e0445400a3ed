/*
 * Sets up a speech recognizer for the activity. setRecognizer stores the recognizer and applies a
 * fixed parameter set at once. onInit shows a toast with the error code whenever initialization
 * reports a nonzero code.
 */
package com.zenvetro.V100;

import android.app.Activity;

import com.zenvetro.common.widgets.CCustomToast;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechRecognizer;

public class VoiceRecognizerInitListener implements InitListener {

    private Activity activity;
    private String engineType = "cloud";
    private SpeechRecognizer recognizer;
    private CCustomToast toast;

    public VoiceRecognizerInitListener(final Activity activity, final CCustomToast toast) {
        this.activity = activity;
        this.toast = toast;
    }

    /**
     * Needs setRecognizer to have stored a recognizer first. Passing null for params clears
     * earlier settings before the rest are applied. Those settings are: engine type cloud, JSON
     * results, Chinese with the Mandarin accent, 3000 for both vad_bos and vad_eos, asr_ptt 1,
     * audio saved to the app's ASR path, and asr_dwa 0.
     */
    public void configureRecognizer() {
        recognizer.setParameter("params", null);
        recognizer.setParameter("engine_type", engineType);
        recognizer.setParameter("result_type", "json");
        recognizer.setParameter("language", "zh_cn");
        recognizer.setParameter("accent", "mandarin");
        recognizer.setParameter("vad_bos", "3000");
        recognizer.setParameter("vad_eos", "3000");
        recognizer.setParameter("asr_ptt", "1");
        recognizer.setParameter("asr_audio_path", AppUtil.getAsrAudioPath(activity));
        recognizer.setParameter("asr_dwa", "0");
    }

    public void setRecognizer(final SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
        configureRecognizer();
    }

    @Override
    public void onInit(final int code) {
        // A code of 0 means success, so only other codes show the toast.
        if (code != 0) {
            toast.show("初始化失败，错误码：" + code);
        }
    }
}
