/*
 * Keeps the container layout and image view of each of a photo row's three cells, stored as the
 * row view's tag.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PhotoItemHolder {
	final MyPhotoAdapter adapter;

	public LinearLayout hmLayout;
	public ImageView pic;

	public ImageView pic2;
	public LinearLayout hmLayout2;
	public LinearLayout hmLayout3;
	public ImageView pic3;

	PhotoItemHolder(MyPhotoAdapter adapter){
		this.adapter=adapter;
	}
}
