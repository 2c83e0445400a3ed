/*
 * Plays one voice clip behind an ImageView button. A click stops whichever player is currently
 * playing, then plays the local copy of voiceUrl; if there is no local copy, it shows a loading
 * animation and downloads the clip first. The static instance and the playing flag link the
 * players, so only the most recently started one is tracked. Completion, error and a manual stop
 * all end in stopPlayback, which restores the idle image and frees the MediaPlayer. When position
 * equals the chat activity code, stopping also hides the greeting, stores a per-user flag and
 * shows the hint layout.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChatManager;
import com.zenvetro.R;

import java.io.File;

/**
 * 语音播放器
 */
public class VoicePlayer implements View.OnClickListener {

    /**
     * Package-private; the download task reads it.
     */
    Activity activity;
    private ImageView imageView;// 语音播放时切换显示的播放按钮
    String voiceUrl = "";// 需要播放的语音Url
    boolean playing = false;// 是否正在播放
    private boolean disabled = false;// 禁用播放
    private AnimationDrawable frameAnimation = null;// 帧动画框架
    private Animation loadingAnimation = null;// 加载动画
    /**
     * Package-private so the completion and error listeners can release it and set it to null
     * before they call stopPlayback.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Set when playback starts and not cleared by stopPlayback, so it may point at a stopped
     * player; onClick therefore checks playing too.
     */
    public static VoicePlayer instance = null;// 正在播放的播放器实例
    private String currentUrl = "";// 当前播放的语音Url
    /**
     * -1 until setPosition is called; stopPlayback compares it with the chat activity code.
     */
    private int position = -1;
    private String greetingKey = "";// 招呼Key
    private RelativeLayout greetingLayout;// 招呼的布局
    private RelativeLayout hintLayout;// 招呼布局隐藏后显示的布局
    /**
     * Null means the default play icon is shown when idle.
     */
    private Integer idleImageRes;
    /**
     * -1 means the default image is used; the same holds for loadingImageRes.
     */
    private int playingImageRes = -1;
    private int loadingImageRes = -1;

    public VoicePlayer(Activity activity, ImageView imageView, String voiceUrl, Integer idleImageRes) {
        this.activity = activity;
        this.imageView = imageView;
        this.voiceUrl = voiceUrl;
        this.idleImageRes = idleImageRes;
        this.disabled = false;
    }

    // 显示正在播放的帧动画图像
    private void showPlayingAnimation() {
        if (this.imageView != null) {
            if (playingImageRes != -1) {
                this.imageView.setImageResource(playingImageRes);
            } else {
                this.imageView.setImageResource(R.anim.hm_anim_play_voice);
            }
            // The resource set above has to yield an AnimationDrawable for this cast. The
            // animation is kept so that stopPlayback and play can halt it.
            this.frameAnimation = (AnimationDrawable) this.imageView.getDrawable();
            this.frameAnimation.start();
        }
    }

    /**
     * Shows the custom loading image, or the default one, and runs a view animation on it. The
     * animation is kept in loadingAnimation so stopPlayback can cancel it.
     */
    private void showLoadingAnimation() {
        if (this.imageView != null) {
            if (loadingImageRes != -1) {
                this.imageView.setImageResource(loadingImageRes);
            } else {
                this.imageView.setImageResource(R.drawable.hm_loading);
            }
            this.loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.hm_anim_update_loading);
            this.imageView.startAnimation(this.loadingAnimation);
        }
    }

    /**
     * Every step checks for null first, so this can run even when nothing was started.
     */
    public void stopPlayback() { // 停止播放
        if (this.frameAnimation != null) {
            this.frameAnimation.stop();
        }
        if (this.loadingAnimation != null) {
            this.loadingAnimation.cancel();
        }
        if (this.imageView != null) {
            this.imageView.clearAnimation();
            if (this.idleImageRes == null) {
                this.imageView.setImageResource(R.drawable.hm_record_voice_play);
            } else {
                this.imageView.setImageResource(this.idleImageRes);
            }
        }
        // The listeners set this to null before calling here, so stop and release run only for a
        // player still held by this object.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        playing = false;
        // Greeting cleanup happens only when position was set to the chat activity code.
        if (RequestCode.ChatActivity.getCode() == this.position) {
            if (this.greetingLayout != null) {
                this.greetingLayout.setVisibility(View.GONE);
                // The cast needs a Long back from AnalyticsHelper. The stored key joins the user
                // id and the greeting key; for example, uid 42 and key abc give
                // voiceGreeting_42_abc.
                long uid = (Long) AnalyticsHelper.get(activity, "user_use_uid", ZeroOneLongState.Default.getValue());
                AnalyticsHelper.put(activity, "voiceGreeting_" + uid + "_" + this.greetingKey, false);
                if (this.hintLayout != null) {
                    this.hintLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGreetingLayout(RelativeLayout greetingLayout) {
        this.greetingLayout = greetingLayout;
    }

    public void setGreetingKey(String greetingKey) {
        this.greetingKey = greetingKey;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPlayingImageRes(int playingImageRes) {
        this.playingImageRes = playingImageRes;
    }

    public void setHintLayout(RelativeLayout hintLayout) {
        this.hintLayout = hintLayout;
    }

    // 播放本地音频文件
    public void play(String localPath) {
        // Does nothing when the player is disabled or the file does not exist.
        if (!this.disabled) {
            File file = new File(localPath);
            if (file.exists()) {
                // 停止帧动画
                if (this.frameAnimation != null) {
                    this.frameAnimation.stop();
                }
                if (loadingAnimation != null) {
                    loadingAnimation.cancel();
                }
                if (this.imageView != null) {
                    this.imageView.clearAnimation();
                }

                // Routes audio by the chat speaker setting. With the speaker on, it uses
                // speakerphone and the music stream; otherwise it uses the earpiece in call mode
                // and the voice-call stream. The audio mode is changed on the shared AudioManager
                // and is not restored here.
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                mediaPlayer = new MediaPlayer();
                if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(true);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                } else {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                }
                try {
                    mediaPlayer.setDataSource(localPath);
                    // Prepares synchronously from a local file. The listeners are attached before
                    // start, so a completion or error after start goes to stopPlayback.
                    mediaPlayer.prepare();
                    mediaPlayer.setOnCompletionListener(new VoicePlayerCompletionListener(this));
                    mediaPlayer.setOnErrorListener(new VoicePlayerErrorListener(this));
                    // playing and instance are set before start, so a click during playback finds
                    // this player.
                    playing = true;
                    instance = this;
                    mediaPlayer.start();
                    showPlayingAnimation();
                    // Records the playing clip, so a later click on the same clip only stops it.
                    currentUrl = this.voiceUrl;
                } catch (Exception e) {

                }

            }
        }
    }

    public void setLoadingImageRes(int loadingImageRes) {
        this.loadingImageRes = loadingImageRes;
    }

    @Override
    public void onClick(View v) {
        // Example: player A plays clip X and player B, with clip Y, is clicked; A stops and B goes
        // on to play Y. If A is clicked instead, A stops and the method returns.
        if (instance != null && instance.playing) {
            instance.stopPlayback();
            if (instance.currentUrl.equals(this.voiceUrl)) {
                return;
            }
        }
        String localPath = AppUtil.getVoiceLocalPath(activity, this.voiceUrl);
        File file = new File(localPath);
        // Plays the cached file only when it is a readable regular file. Otherwise it downloads to
        // the same path, and the task plays the file if the download succeeds.
        if (file.exists() && file.isFile() && file.canRead()) {
            play(localPath);
        } else {
            // 帧动画和文件下载
            showLoadingAnimation();
            new VoiceDownloadTask(this, localPath).execute(new Void[0]);
        }
    }
}
