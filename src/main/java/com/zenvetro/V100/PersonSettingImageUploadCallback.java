/*
 * Relays the image upload's progress and outcome to PersonSettingActivity. A progress dialog
 * titled from hm_photo_title opens when the request starts, and either outcome closes it. A
 * failure shows a fixed toast, and a success forwards the raw reply string as message 900 for a
 * handler to process.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class PersonSettingImageUploadCallback extends
		RequestCallBack<String> {

	final PersonSettingActivity activity;
	
	public PersonSettingImageUploadCallback(PersonSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		PersonSettingActivity.getToast(activity).show("图片上传失败！");
		PersonSettingActivity.dismissProgressOf(activity);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// isUploading separates request-body progress from response progress. Both are only
		// printed as current/total.
		if (isUploading) {
			System.out.println("--upload: " + current + "/" + total);
		} else {
			System.out.println("--reply: " + current + "/" + total);
		}
	}

	@Override
	public void onStart() {
		PersonSettingActivity.showProgressOf(activity, activity.getString(R.string.hm_photo_title));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("--success: " + responseInfo.result);
		PersonSettingActivity.dismissProgressOf4(activity);
		// The Message comes from one activity handler's pool but is sent through getBaseHandler.
		// sendMessage retargets it, so the base handler is the one that receives it.
		Message msg = PersonSettingActivity.getHandlerOf5(activity).obtainMessage();
		Bundle bundle = new Bundle();
		msg.what = 900;
		// The response body goes on unparsed under the MSG key. The voice callback uses the same
		// key with what 910.
		bundle.putString(ParamKey2.MSG.getKey(), responseInfo.result);
		msg.setData(bundle);
		PersonSettingActivity.getBaseHandler(activity).sendMessage(msg);
	}

}
