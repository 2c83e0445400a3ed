package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * 播放本地录音文件的播放器：路径已是本地文件，不用下载。点正在播放的就停止，否则先停掉正在放的再播放
 */
public class LocalVoicePlayer extends VoicePlayer {

	public LocalVoicePlayer(Activity activity, ImageView imageView, String localPath, int idleImageRes) {
		super(activity, imageView, localPath, Integer.valueOf(idleImageRes));
	}

	@Override
	public void onClick(View v) {
		if (playing) {
			stopPlayback();
			return;
		}
		if (instance != null) {
			instance.stopPlayback();
		}
		play(voiceUrl);
	}
}
