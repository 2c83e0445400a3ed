/*
 * Caches one category row's views. The two line fields stay null for rows inflated in small mode.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ServeCatesHolder{
	final ServeCatesAdapter adapter;
	ImageView  photo;
	TextView name;
	TextView  info;
	View verticalLine;
	View horizontalLine;
	
	ServeCatesHolder(ServeCatesAdapter adapter){
		this.adapter = adapter;
	}
}
