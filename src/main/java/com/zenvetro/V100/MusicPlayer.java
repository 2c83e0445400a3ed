package com.zenvetro.V100;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 背景音乐播放器：和语音一样先下载到本地再播放；没有图标时不显示播放状态
 */
public class MusicPlayer extends VoicePlayer {

	public MusicPlayer(Activity activity, ImageView imageView, String musicUrl, Integer idleImageRes) {
		super(activity, imageView, musicUrl, idleImageRes);
	}
}
