/*
 * Confirm-button handler for deleting a service: the constructor stores the service id and
 * position as the activity's pending delete, and onClick passes that stored id to deleteServe.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerActivity;

public class DeleteServerClickListener implements DialogInterface.OnClickListener {

	final MyServerActivity activity;
	
	public DeleteServerClickListener(final MyServerActivity activity, long serverId, int position){
		this.activity = activity;
		MyServerActivity.setPendingDeleteId(activity, serverId);
		MyServerActivity.setPendingDeletePosition(activity, position);
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteServe(MyServerActivity.getPendingDeleteId(activity));
    }
    
}
