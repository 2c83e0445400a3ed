/*
 * Inflates the picture row layout without a parent and exposes its thumbnail and selection mark;
 * both fields stay null until createView runs.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenvetro.R;

public class PicItemView {

	public ImageView thumb;
	public ImageView selectedMark;

	public View createView(Activity activity) {
		View rowView = LayoutInflater.from(activity).inflate(
				R.layout.hm_item_person_setting_pic, null);
		thumb = (ImageView) rowView.findViewById(R.id.pic);
		selectedMark = (ImageView) rowView.findViewById(R.id.picOver);

		return rowView;
	}

}
