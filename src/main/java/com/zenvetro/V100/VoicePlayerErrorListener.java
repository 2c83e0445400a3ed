/*
 * On a playback error, releases the player's MediaPlayer and sets it to null, then calls
 * stopPlayback to reset the image and state.
 */
package com.zenvetro.V100;

import android.media.MediaPlayer;

/**
 * 用途：语音播放器的错误监听器
 */
class VoicePlayerErrorListener implements MediaPlayer.OnErrorListener {
	private final VoicePlayer player;

	VoicePlayerErrorListener(final VoicePlayer player) {
		this.player = player;
	}

	@Override
	public boolean onError(final MediaPlayer mp, final int what, final int extra) {
		player.mediaPlayer.release();
		player.mediaPlayer = null;
		player.stopPlayback();
		// Returning false reports to MediaPlayer that the error was not handled here.
		return false;
	}
}
