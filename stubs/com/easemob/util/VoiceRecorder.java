// Stand-in for the Easemob SDK's VoiceRecorder: records a voice message from the microphone into an AMR file.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

public class VoiceRecorder {
	private MediaRecorder recorder;
	private File file;
	private long startTime;
	private boolean failed;

	/** Starts recording into a new file named after the chat user; returns the file's path. */
	public String startRecording(String appKey, String toChatUsername, Context context) {
		release();
		startTime = System.currentTimeMillis();
		File dir = new File(context.getFilesDir(), "voice");
		dir.mkdirs();
		file = new File(dir, getVoiceFileName(toChatUsername));
		failed = false;
		try {
			file.createNewFile();
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioChannels(1);
			recorder.setAudioSamplingRate(8000);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			// Most often the app may not use the microphone.
			failed = true;
		}
		return file.getAbsolutePath();
	}

	/** Stops and deletes the recording. */
	public void discardRecording() {
		release();
		if (file != null)
			file.delete();
	}

	/** Stops recording; returns its length in whole seconds, or -1011 when the microphone could not be used. */
	public int stopRecoding() {
		if (recorder == null && !failed)
			return 0;
		release();
		if (failed || file == null || !file.isFile()) {
			if (file != null)
				file.delete();
			return -1011;
		}
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	public String getVoiceFileName(String uid) {
		return uid + startTime + ".amr";
	}

	private void release() {
		if (recorder == null)
			return;
		try {
			recorder.stop();
		} catch (Exception e) {
			failed = true;
		}
		recorder.release();
		recorder = null;
	}
}
