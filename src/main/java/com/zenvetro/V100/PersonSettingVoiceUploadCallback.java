/*
 * Relays the voice upload's outcome to PersonSettingActivity. Progress is only printed, and a
 * failure shows the hm_upload_voice_fail2 toast. A success forwards the raw reply string as
 * message 910, and both outcomes dismiss a progress dialog.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class PersonSettingVoiceUploadCallback extends
		RequestCallBack<String> {

	final PersonSettingActivity activity;
	
	public PersonSettingVoiceUploadCallback(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		PersonSettingActivity.getToastOf(activity).show(activity.getString(R.string.hm_upload_voice_fail2));
		PersonSettingActivity.dismissProgressOf3(activity);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		if (isUploading) {
			System.out.println("--upload: " + current + "/" + total);
		} else {
			System.out.println("--reply: " + current + "/" + total);
		}
	}

	@Override
	public void onStart() {
		// onStart only logs, unlike the image callback, which opens its progress dialog here. Yet
		// both outcomes below still dismiss one.
		System.out.println("--conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("--success: " + responseInfo.result);
		PersonSettingActivity.dismissProgressOf2(activity);
		// obtainMessage draws from getHandlerOf, but sending through getHandlerOf2 makes that
		// handler the target and receiver.
		Message msg = PersonSettingActivity.getHandlerOf(activity).obtainMessage();
		Bundle bundle = new Bundle();
		msg.what = 910;
		// 910 marks the voice reply; the image callback sends 900 with the same MSG key.
		bundle.putString(ParamKey2.MSG.getKey(), responseInfo.result);
		msg.setData(bundle);
		PersonSettingActivity.getHandlerOf2(activity).sendMessage(msg);
	}

}
