/*
 * Caches a music row's four views so ChatBgMusicAdapter can rebind a recycled row without lookups.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

class MusicViewHolder {
	final ChatBgMusicAdapter owner;
	public ImageView thumb;
	public TextView name;
	public ImageView selectedMark;
	public ImageView playButton;
	
	MusicViewHolder(ChatBgMusicAdapter chatBgMusicAdapter) {
		owner = chatBgMusicAdapter;
	}
}
