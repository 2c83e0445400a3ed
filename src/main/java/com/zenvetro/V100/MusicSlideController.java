package com.zenvetro.V100;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.zenvetro.hm.activity.guide.ViewPagerActivity;

/**
 * 引导页的背景音乐按钮：点一下循环播放应用内的音乐，按钮换成播放图标；再点一下停止，按钮恢复
 */
public class MusicSlideController implements View.OnClickListener {
	/** 正在播放的控制器 */
	public static MusicSlideController instance = null;

	private final ViewPagerActivity activity;
	private final ImageView imageView;
	private final int musicRes;
	private final int playingImageRes;
	private Drawable idleImage;
	private MediaPlayer mediaPlayer;

	public MusicSlideController(ViewPagerActivity activity, ImageView imageView, int musicRes, int playingImageRes) {
		this.activity = activity;
		this.imageView = imageView;
		this.musicRes = musicRes;
		this.playingImageRes = playingImageRes;
	}

	@Override
	public void onClick(View v) {
		if (mediaPlayer != null) {
			stop();
			return;
		}
		try {
			mediaPlayer = MediaPlayer.create(activity, musicRes);
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			mediaPlayer = null;
			return;
		}
		instance = this;
		idleImage = imageView.getDrawable();
		imageView.setImageResource(playingImageRes);
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			imageView.setImageDrawable(idleImage);
		}
		if (instance == this) {
			instance = null;
		}
	}
}
