/*
 * Plays one raw resource through the SoundManager's shared MediaPlayer and is run on its own
 * thread by playRawSound. It creates the player on first use and otherwise resets it, so that a
 * new data source can be set.
 */
package com.zenvetro.V100;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

class RawSoundPlayer implements Runnable {

    final SoundManager owner;

    RawSoundPlayer(SoundManager owner, int resource, boolean looping) {

        this.owner = owner;
        this.resId = resource;
        this.looping = looping;
    }

    final int resId;

    final boolean looping;

    @Override
    public void run() {        

        if (this.owner.player == null) {
            this.owner.player = new MediaPlayer();
        } else {
            this.owner.player.reset();
        }
        
        // The activity must already be attached to the manager, because the resource is opened
        // through its resources.
        AssetFileDescriptor afd = this.owner.activity.getResources().openRawResourceFd(this.resId);

        if (afd != null) {
            try {
                this.owner.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.owner.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor is closed right after setDataSource, before prepare and start.
                afd.close();
                // prepare blocks until the source is ready. Running it here keeps that wait off
                // the thread that called playRawSound.
                this.owner.player.prepare();
                this.owner.player.setLooping(this.looping);
                this.owner.player.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }
}
