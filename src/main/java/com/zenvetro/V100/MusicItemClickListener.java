/*
 * Handles a tap on a music row in PersonSettingActivity. It clears every row highlight, highlights
 * the tapped row, and flips that row's play icon between its Pause and Play tags, starting or
 * stopping playback to match. Each tap ends by posting the chosen music's code and URL to the
 * activity's handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.zenvetro.hm.model.bean.ChatBgMusicBean;

import java.util.List;

public class MusicItemClickListener implements AdapterView.OnItemClickListener {
	final List musicList;
	final int visibleCount;
	final PersonSettingActivity activity;

	public MusicItemClickListener(final PersonSettingActivity activity,
			List musicList, int visibleCount) {
		this.activity = activity;
		this.musicList = musicList;
		this.visibleCount = visibleCount;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, not the adapter position, indexes musicList, so item ids must match list
		// indexes. For example, id 4 selects musicList.get(4).
		int realPosition = (int) id;
		ChatBgMusicBean music = (ChatBgMusicBean) this.musicList
				.get(realPosition);
		// The loop walks the first visibleCount children of the AdapterView, taken from the
		// constructor.
		for (int i = 0; i < this.visibleCount; i++) {
			View visibleView = parent.getChildAt(i);
			ImageView picOver = (ImageView) visibleView
					.findViewById(R.id.picOver);
			if (picOver.getVisibility() == View.VISIBLE) {
				picOver.setVisibility(View.GONE);
			}

			// Every other child, compared by child index against realPosition, is reset to the
			// Pause tag and play image, so at most the tapped row shows as playing.
			if (realPosition != i) {
				ImageView musicItemPlayingIcon = (ImageView) visibleView
						.findViewById(R.id.musicPlay);
				musicItemPlayingIcon
						.setTag(PlaybackAction.Pause.getValue());
				musicItemPlayingIcon
						.setImageResource(R.drawable.hm_imsg_music_play);
			}
		}

		ImageView pOver = (ImageView) view.findViewById(R.id.picOver);
		pOver.setVisibility(View.VISIBLE);

		ImageView musicItemPlayingIcon = (ImageView) view
				.findViewById(R.id.musicPlay);
		String musicIconTag = (String) musicItemPlayingIcon.getTag();
		// A Pause tag marks the row as idle. It switches to Play, any existing player is stopped,
		// and a new MusicPlayer for this URL becomes the text view's click listener; performClick
		// then calls it at once. A null or unknown tag matches neither branch, leaving only the
		// highlight and the message.
		if (PlaybackAction.Pause.getValue().equals(
				musicIconTag)) {
			musicItemPlayingIcon.setTag(PlaybackAction.Play.getValue());
			musicItemPlayingIcon
					.setImageResource(R.drawable.hm_imsg_music_pause);
			if (PersonSettingActivity.getMusicPlayer(activity) != null) {
				PersonSettingActivity.getMusicPlayer(activity).stopPlayback();
			}
			PersonSettingActivity.setMusicPlayer(activity, new MusicPlayer(
					PersonSettingActivity.getActivityOf(activity),
					musicItemPlayingIcon, music.getMusicUrl(),
					Integer.valueOf(R.drawable.hm_imsg_music_play)));
			PersonSettingActivity.getMusicTextView(activity).setOnClickListener(
					PersonSettingActivity.getMusicPlayer(activity));
			PersonSettingActivity.getMusicTextView(activity).performClick();
		} else if (PlaybackAction.Play
			.getValue().equals(musicIconTag)) {
			musicItemPlayingIcon.setTag(PlaybackAction.Pause.getValue());
			musicItemPlayingIcon
					.setImageResource(R.drawable.hm_imsg_music_play);
			if (MusicPlayer.instance != null)
				MusicPlayer.instance.stopPlayback();
		}
		// The message is sent after either branch, even when playback was just stopped. It carries
		// what 702 and the code and URL under keys supplied by the activity.
		Message msg7 = new Message();
		msg7.what = 702;
		Bundle data7 = new Bundle();
		data7.putString(PersonSettingActivity.getMusicCodeKey(activity), music.getCode());
		data7.putString(PersonSettingActivity.getMusicUrlKey(activity), music.getMusicUrl());
		msg7.setData(data7);
		PersonSettingActivity.getMessageHandler(activity).sendMessage(msg7);
	}
}
