// Stand-in for the Easemob demo app's VoicePlayClickListener: plays a voice message when its row is tapped (a tap
// on the one playing stops it), through the speaker or the earpiece as the chat options say.
package com.easemob.chatuidemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;

	private final EMMessage message;
	private final ImageView iv_read_status;
	private final Activity activity;
	private MediaPlayer mediaPlayer;

	public VoicePlayClickListener(EMMessage message, ImageView iv_read_status, Activity activity) {
		this.message = message;
		this.iv_read_status = iv_read_status;
		this.activity = activity;
	}

	public void stopPlayVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		currentPlayListener = null;
	}

	private void playVoice(String filePath) {
		if (filePath == null || !new File(filePath).exists())
			return;
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayVoice();
				}
			});
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
		} catch (Exception e) {
			stopPlayVoice();
			return;
		}
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
			message.setListened(true);
			if (iv_read_status != null)
				iv_read_status.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			boolean samePlayer = currentPlayListener == this;
			currentPlayListener.stopPlayVoice();
			if (samePlayer)
				return;
		}
		playVoice(((VoiceMessageBody) message.getBody()).getLocalUrl());
	}
}
