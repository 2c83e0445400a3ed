package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvetro.R;
import com.zenvetro.hm.activity.register.CompleteUserInfoActivity;

/**
 * 完善资料页上传头像后的回调：上传结果以 901 交给页面的 Handler
 */
public class PictureUploadCallback extends RequestCallBack<String> {
	final CompleteUserInfoActivity activity;

	public PictureUploadCallback(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		CompleteUserInfoActivity.showProgress(activity, activity.getString(R.string.hm_photo_title));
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
	public void onSuccess(ResponseInfo<String> info) {
		CompleteUserInfoActivity.hideProgress(activity);
		Message msg = CompleteUserInfoActivity.getBaseHandler(activity).obtainMessage();
		Bundle bundle = new Bundle();
		msg.what = 901;
		bundle.putString("msg", info.result);
		msg.setData(bundle);
		CompleteUserInfoActivity.getBaseHandler(activity).sendMessage(msg);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		CompleteUserInfoActivity.getToast(activity).show("图片上传失败！");
		CompleteUserInfoActivity.hideProgress(activity);
	}
}
