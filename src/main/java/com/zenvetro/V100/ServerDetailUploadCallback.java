/*
 * Callback for a voice upload made by ServerDetailActivity. onStart shows progress with the
 * hm_voice_liuyan text, and onLoading prints progress to standard output. Success and failure each
 * close the progress and pass the outcome on as a Message whose Bundle holds a string under the
 * ParamKey2.MSG key.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ServerDetailUploadCallback extends RequestCallBack<String>{
	final ServerDetailActivity activity;
	public ServerDetailUploadCallback(ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onStart() {
		ServerDetailActivity.showProgressOf(activity, activity.getString(R.string.hm_voice_liuyan));
		System.out.println("--conn...");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// isUploading separates request-body progress from response progress. Both print
		// current/total, for example "--reply: 300/1200".
		if (isUploading) {
			System.out.println("--upload: " + current + "/" + total);
		} else {
			System.out.println("--reply: " + current + "/" + total);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> objResponse) {
		System.out.println("--success: " + objResponse.result);
		ServerDetailActivity.dismissProgressOf(activity);
		// The message is obtained from messageHandlerOf but sent through mainHandlerOf, which
		// takes the delivery.
		Message localMessage = ServerDetailActivity.messageHandlerOf(activity).obtainMessage();
		Bundle localBundle = new Bundle();
		// Code 910 marks success, and the raw response body becomes the message text.
		localMessage.what = 910;
		localBundle.putString(ParamKey2.MSG.getValue(), objResponse.result);
		localMessage.setData(localBundle);
		ServerDetailActivity.mainHandlerOf(activity).sendMessage(localMessage);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The failure string is toasted here and also sent with code 911. The handler gets
		// readable text, while error and msg are not forwarded. Here progress is closed with
		// hideProgressOf, where success uses dismissProgressOf.
		ServerDetailActivity.customToastOf(activity).show(activity.getString(R.string.hm_upload_voice_fail2));
		ServerDetailActivity.hideProgressOf(activity);
		Message localMessage = ServerDetailActivity.messageHandlerOf(activity).obtainMessage();
		Bundle localBundle = new Bundle();
		localMessage.what = 911;
		localBundle.putString(ParamKey2.MSG.getValue(),
				activity.getString(R.string.hm_upload_voice_fail2));
		localMessage.setData(localBundle);
		ServerDetailActivity.mainHandlerOf(activity).sendMessage(localMessage);
	}

}
