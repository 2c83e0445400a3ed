/*
 * Caches one photo row's views, together with the adapter that created it, as that row's tag.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PhotoViewHolder {
	final PhotoBigAdapter adapter;
	public ImageView picView;
	public TextView tipView;
	public ProgressBar loadingBar;
	
	PhotoViewHolder(PhotoBigAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
