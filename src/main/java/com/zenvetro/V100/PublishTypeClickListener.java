/*
 * Click handler for one entry of a ServerTypeContentBO list on MyServerPublishNew1Activity. It
 * holds the list and the entry's position, and on click passes the clicked view, the list and the
 * position to selectTypeItemFor.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerPublishNew1Activity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.List;

public class PublishTypeClickListener implements View.OnClickListener {

	final MyServerPublishNew1Activity activity;
	
	private List<ServerTypeContentBO> contents;
	private int position;
	
	public PublishTypeClickListener (final MyServerPublishNew1Activity activity, List contents, int position){
		this.activity = activity;
		this.contents = contents;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
        MyServerPublishNew1Activity.selectTypeItemFor(activity, v, contents, position);
	}

}
