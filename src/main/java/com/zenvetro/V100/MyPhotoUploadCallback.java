/*
 * Callback for a photo upload started from MyPhotoActivity. onStart shows a progress indicator and
 * logs the connection, and onLoading prints upload and reply byte counts to standard output. On
 * success it closes the progress and forwards the server reply to the activity. On failure it
 * shows a toast and closes the progress through a different dismiss method.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyPhotoActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class MyPhotoUploadCallback extends RequestCallBack<String> {

	final MyPhotoActivity activity;
	
	public MyPhotoUploadCallback (final MyPhotoActivity activity){
		this.activity = activity;
	}
	
    @Override
    public void onStart() {
        
    	MyPhotoActivity.showProgressAgain(activity, activity.getString(R.string.hm_photo_title));
        System.out.println("--conn...");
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
        System.out.println("--success: " + responseInfo.result);
        MyPhotoActivity.dismissProgressFromActivity(activity);
        
        // The Message is obtained from one handler getter and sent through another; it carries
        // what 900 and the reply text under ParamKey2.MSG.
        Message msg = MyPhotoActivity.getHandlerA(activity).obtainMessage();
        Bundle data = new Bundle();
        msg.what = 900;
        data.putString(ParamKey2.MSG.getKey(), responseInfo.result);
        msg.setData(data);
        MyPhotoActivity.getHandlerB(activity).sendMessage(msg);
    }


    @Override
    public void onFailure(HttpException error, String msg) {
    	MyPhotoActivity.getToastFromActivity(activity).show("图片上传失败！");
    	MyPhotoActivity.dismissProgressAgain(activity);
    }
	
}
