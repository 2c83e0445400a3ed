/*
 * Confirm-button handler for deleting one photo from MyPhotoActivity. The constructor records the
 * photo id and list position on the activity, so building a new listener replaces any earlier
 * pending delete. onClick then reads that id back when it sends the delete request.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyPhotoActivity;

public class DeletePhotoClickListener implements DialogInterface.OnClickListener{

	final MyPhotoActivity activity;
	
	public DeletePhotoClickListener (final MyPhotoActivity activity, long photoId, int position){
		this.activity = activity;
		MyPhotoActivity.setDeleteId(activity, photoId);
		MyPhotoActivity.setDeletePosition(activity, position);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyPhotoActivity.showProgress(activity, activity.getString(R.string.hm_request_title));
		String action = HmAction.HM_ACTION_DelMyPhoto.getValue();
		// The receiver is registered for the same action string that the delete request carries,
		// and it is registered before the request is sent.
		MyPhotoActivity.initReceiverForAction(activity, action);
		
		// The stored user id falls back to ZeroOneLongState.Default; null or that default stops
		// here with a toast, and no request is sent.
		Long hostId = (Long) AnalyticsHelper.get(MyPhotoActivity.getActivityFromLoad(activity), "user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (hostId == null || hostId == ZeroOneLongState.Default.getValue()) {
			MyPhotoActivity.getToast(activity).show(
					activity.getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new MyRemoteService(MyPhotoActivity.getActivityFromRefresh(activity)).requestDelMyPhoto(action, MyPhotoActivity.getDeleteId(activity));
	}

}
