/*
 * Item click handler that closes MyPhotoBigActivity when any item is tapped; the parent, view,
 * position and id are not looked at.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.myself.MyPhotoBigActivity;

public class BigPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final MyPhotoBigActivity activity;
    
    public BigPhotoItemClickListener (final MyPhotoBigActivity activity){
    	this.activity = activity;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finish();
	}

}
