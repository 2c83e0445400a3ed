/*
 * Callback for a voice upload made by ServerDetailActivityNew. onStart shows a progress dialog,
 * and onLoading prints progress to standard output. Success and failure each close the dialog and
 * pass the outcome to the activity's mBaseHandler as a Message whose Bundle holds a string under
 * the ParamKey2.MSG key.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class NewDetailUploadCallback extends RequestCallBack<String> {
	final ServerDetailActivityNew activity;

	public NewDetailUploadCallback(ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onStart() {
		activity.loadProgressDialog(activity.getString(R.string.hm_voice_liuyan));
		System.out.println("--conn...");
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// isUploading separates request-body progress from response progress. Both print
		// current/total, for example "--upload: 512/2048".
		if (isUploading) {
			System.out.println("--upload: " + current + "/" + total);
		} else {
			System.out.println("--reply: " + current + "/" + total);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> objResponse) {
		System.out.println("--success: " + objResponse.result);
		activity.dismissProgressDialog();
		Message localMessage = activity.mBaseHandler.obtainMessage();
		Bundle localBundle = new Bundle();
		// Code 910 marks success, and the raw response body becomes the message text.
		localMessage.what = 910;
		localBundle.putString(ParamKey2.MSG.getValue(), objResponse.result);
		localMessage.setData(localBundle);
		activity.mBaseHandler.sendMessage(localMessage);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.mToast.show(activity
				.getString(R.string.hm_upload_voice_fail2));
		activity.dismissProgressDialog();
		Message localMessage = activity.mBaseHandler.obtainMessage();
		Bundle localBundle = new Bundle();
		localMessage.what = 911;
		localBundle.putString(ParamKey2.MSG.getValue(),
				activity.getString(R.string.hm_upload_voice_fail2));
		localMessage.setData(localBundle);
		activity.mBaseHandler.sendMessage(localMessage);
	}

}
