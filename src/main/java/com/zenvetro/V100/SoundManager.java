/*
 * Keeps one process-wide MediaPlayer and the attached activity, which RawSoundPlayer threads use
 * to play raw sounds. attach must be called before playRawSound. release stops and frees the
 * player and sets it to null, and the next play then creates a new one.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class SoundManager {
	private static SoundManager instance;
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	MediaPlayer player;
	Activity activity;
	private Vibrator vibrator;
	private AudioManager audioManager;

	public void attach(Activity activity) {
		this.activity = activity;
		this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void playRawSound(int resource, boolean looping) {
		if (this.player != null) {
			// A sound that is playing is stopped here, and the new thread then resets the same
			// player before loading the next resource.
			if (this.player.isPlaying()) {
				this.player.stop();
			}
		} 
		new Thread(new RawSoundPlayer(this, resource, looping)).start();		
	}

	public void release() {
		try {
			if (this.player != null) {
				this.player.stop();
				this.player.release();
				this.player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
