package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 发布服务的图片上传回调：结果以 901 交给页面
 */
public class PictureUploadCallBack extends RequestCallBack<String> {
	final HmServiceActivity activity;

	public PictureUploadCallBack(HmServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		HmServiceActivity.showLoading(activity, activity.getString(R.string.hm_photo_title));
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
		message.what = 901;
		data.putString("msg", responseInfo.result);
		message.setData(data);
		HmServiceActivity.getBaseHandler(activity).sendMessage(message);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HmServiceActivity.getToast(activity).show("图片上传失败！");
		HmServiceActivity.dismissLoading(activity);
	}
}
