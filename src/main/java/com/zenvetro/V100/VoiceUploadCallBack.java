package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 录音上传的回调：结果以 900 交给页面（随后发布服务），失败以 902 显示提示
 */
public class VoiceUploadCallBack extends RequestCallBack<String> {
	final HmServiceActivity activity;

	public VoiceUploadCallBack(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		HmServiceActivity.showLoading(activity, activity.getString(R.string.hm_voice_fabu));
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
	public void onSuccess(ResponseInfo<String> responseInfo) {
		HmServiceActivity.dismissLoading(activity);
		Message message = HmServiceActivity.getBaseHandler(activity).obtainMessage();
		Bundle data = new Bundle();
		message.what = 900;
		data.putString(ParamKey2.MSG.getKey(), responseInfo.result);
		message.setData(data);
		HmServiceActivity.getBaseHandler(activity).sendMessage(message);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HmServiceActivity.dismissLoading(activity);
		Message message = HmServiceActivity.getBaseHandler(activity).obtainMessage();
		Bundle data = new Bundle();
		message.what = 902;
		data.putString(ParamKey2.MSG.getKey(), activity.getString(R.string.hm_upload_voice_fail2));
		message.setData(data);
		HmServiceActivity.getBaseHandler(activity).sendMessage(message);
	}
}
