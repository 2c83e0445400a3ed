/*
 * Caches a picture row's thumbnail and mark for reuse by ChatBgPicAdapter.
 */
package com.zenvetro.V100;

import android.widget.ImageView;

class PicViewHolder { 

	public ImageView thumb;
	public ImageView selectedMark;
	final ChatBgPicAdapter owner;
	
	PicViewHolder(ChatBgPicAdapter chatBgPicAdapter) {
		owner = chatBgPicAdapter;
	}
}
