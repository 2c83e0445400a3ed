/*
 * When playback completes, releases the player's MediaPlayer and sets it to null, then calls
 * stopPlayback to reset the image and state.
 */
package com.zenvetro.V100;

import android.media.MediaPlayer;

/**
 * 用途：语音播放器的完成监听器
 */
class VoicePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	private final VoicePlayer player;
	VoicePlayerCompletionListener(final VoicePlayer player) {
		this.player = player;
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stopPlayback();
	}
}
