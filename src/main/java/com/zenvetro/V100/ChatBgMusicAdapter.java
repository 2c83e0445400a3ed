/*
 * Renders background-music choices in a list. Each row is built once by MusicItemView and cached
 * in a MusicViewHolder tag, then shows a thumbnail and a name, and a mark on the entry whose code
 * equals selectedCode.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.hm.model.bean.ChatBgMusicBean;

import java.util.List;

public class ChatBgMusicAdapter extends BaseListAdapter<ChatBgMusicBean> {

	private Activity activity;
	/**
	 * Starts as "-1", so no row is marked until setSelectedCode is called, unless an item's own
	 * code is "-1".
	 */
	private String selectedCode = "-1";
	private ColorDrawable transparentBg = new ColorDrawable(
			android.R.color.transparent);
 
	public ChatBgMusicAdapter(Activity activity, List<ChatBgMusicBean> list) {
		super(activity, list);
		this.activity = activity;
	}

	/**
	 * Does not redraw the list; rows pick up the new code the next time getView binds them.
	 */
	public void setSelectedCode(String selectedCode) {
		this.selectedCode = selectedCode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicViewHolder holder;
		if (convertView == null) {
			holder = new MusicViewHolder(this);
			MusicItemView musicItemView = new MusicItemView();
			convertView = musicItemView.createView(activity);
			holder.thumb = musicItemView.thumb;
			holder.name = musicItemView.name;
			holder.selectedMark = musicItemView.selectedMark;
			holder.playButton = musicItemView.playButton;
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder) convertView.getTag();
		}

		ChatBgMusicBean usercp = (ChatBgMusicBean) getItem(position);
		if (usercp != null) {
			// A row with an empty name gets an INVISIBLE thumbnail, which keeps its space, and a
			// hidden mark.
			if (StringUtils.isNotEmpty(usercp.getName())) {
				BitmapUtilsHolder.getBitmapUtils(activity).display(
						holder.thumb,
						usercp.getThumbUrl());
				holder.thumb.setVisibility(View.VISIBLE);
				holder.name.setText(usercp.getName());
				// 首次加载进来显示被选中
				if (usercp.getCode() != null
						&& usercp.getCode().equals(selectedCode)) {
					holder.selectedMark.setVisibility(View.VISIBLE);
				} else {
					holder.selectedMark.setVisibility(View.GONE);
				}

			} else {
				holder.thumb.setVisibility(View.INVISIBLE);
				holder.selectedMark.setVisibility(View.GONE);
			}
			// Each non-null item resets the play button tag to the pause value, so a reused row
			// keeps no tag from its previous item.
			holder.playButton.setTag(PlaybackAction.Pause.getValue());
		}
		return convertView;
	}

}
