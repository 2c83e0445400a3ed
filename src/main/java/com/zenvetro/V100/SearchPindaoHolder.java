/*
 * Caches the child views of one hm_item_pindao row so that SearchPindaoAdapter can rebind a
 * recycled row through its tag without finding the views again.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchPindaoHolder{
	final SearchPindaoAdapter adapter;
	ImageView  photo;
	TextView  title;
	RelativeLayout tagLayout;
	TextView  tag;
	RelativeLayout itemLayout;
	TextView  more;
	TextView  type;
	TextView  detail;
	View line;
	
	SearchPindaoHolder(SearchPindaoAdapter adapter){
		this.adapter = adapter;
	}
}
