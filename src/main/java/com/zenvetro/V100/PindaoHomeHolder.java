/*
 * Holds the views of one list row for a PindaoAdapter, so that a recycled row's child views can be
 * reused without looking them up again.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PindaoHomeHolder{
	final PindaoAdapter adapter;
	ImageView  photo;
	TextView name;
	RelativeLayout tagLayout;
	TextView  tag;
	RelativeLayout itemLayout;
	TextView  more;
	TextView  type;
	TextView  detail;
	View line;
	
	PindaoHomeHolder(PindaoAdapter adapter){
		this.adapter = adapter;
	}
}
