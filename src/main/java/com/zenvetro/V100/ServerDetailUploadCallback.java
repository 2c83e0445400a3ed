package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Upload callback for a voice message: shows a progress dialog and hands the outcome to the
 * screen's toast handler.
 */
public class ServerDetailUploadCallback extends RequestCallBack<String>{
	final ServerDetailActivity activity;
	public ServerDetailUploadCallback(ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onStart() {
		// The dialog shown here is closed in both onSuccess and onFailure.
		activity.CDialog_Show2(activity.getString(R.string.hm_voice_liuyan));
		System.out.println("--conn...");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// isUploading is true while the request body is being sent and false while the reply is
		// read.
		if (isUploading) {
			System.out.println("--upload: " + current + "/" + total);
		} else {
			System.out.println("--reply: " + current + "/" + total);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> objResponse) {
		System.out.println("--success: " + objResponse.result);
		activity.CDialog_Cancel2();
		// The message is obtained from handler but sent through mToast_NetWork_Handler, which
		// takes the delivery.
		Message localMessage = activity.handler.obtainMessage();
		Bundle localBundle = new Bundle();
		localMessage.what = 910;
		localBundle.putString(ParamKey2.MSG.getValue(), objResponse.result);
		localMessage.setData(localBundle);
		activity.mToast_NetWork_Handler.sendMessage(localMessage);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.mToast2.show(activity.getString(R.string.hm_upload_voice_fail2));
		activity.CDialog_Cancel2();
		Message localMessage = activity.handler.obtainMessage();
		Bundle localBundle = new Bundle();
		localMessage.what = 911;
		localBundle.putString(ParamKey2.MSG.getValue(),
				activity.getString(R.string.hm_upload_voice_fail2));
		localMessage.setData(localBundle);
		activity.mToast_NetWork_Handler.sendMessage(localMessage);
	}

}
