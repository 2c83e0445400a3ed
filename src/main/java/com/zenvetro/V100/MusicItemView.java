/*
 * Inflates the music row layout without a parent and exposes its thumbnail, name, selection mark
 * and play button. The fields stay null until createView runs, and each call replaces them with
 * the new row's views.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

public class MusicItemView {

	public ImageView thumb;
	public TextView name; 
	public ImageView selectedMark;
	public ImageView playButton;

	public View createView(Activity activity) {
		View rowView = LayoutInflater.from(activity).inflate(
				R.layout.hm_item_person_setting_music, null);
		thumb = (ImageView) rowView.findViewById(R.id.pic);
		name = (TextView) rowView.findViewById(R.id.name);
		selectedMark = (ImageView) rowView.findViewById(R.id.picOver);
		playButton = (ImageView) rowView.findViewById(R.id.musicPlay);//播放和暂停按钮
		return rowView;
	}

}
