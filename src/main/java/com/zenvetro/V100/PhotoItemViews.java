/*
 * Inflates the single-photo row layout and keeps references to its image, tip text and loading
 * bar, which the adapter copies into a holder.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvetro.R;

public class PhotoItemViews {
	public ImageView picView;
	public TextView tipView;
	public ProgressBar loadingBar;
	

	/**
	 * The fields stay null until this runs; the layout is inflated with no parent view.
	 */
	public View inflate3(Activity activity) {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		View convertView = mInflater.inflate(R.layout.hm_item_photo_big, null);

		this.picView = (ImageView) convertView.findViewById(R.id.pic);
		this.tipView = (TextView) convertView.findViewById(R.id.pic_tv);
		this.loadingBar = (ProgressBar) convertView.findViewById(R.id.pic_loading_img);
		
		return convertView;
	}
}
