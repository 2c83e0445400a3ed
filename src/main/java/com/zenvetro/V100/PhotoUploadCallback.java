/*
 * Receives the progress and outcome of the avatar upload on the registration info page. onStart
 * shows a progress dialog, onLoading only prints counts, and onFailure shows a toast and closes
 * the loading view. onSuccess closes it and hands the server's reply string to the activity's
 * handler as a message, so the reply is handled there rather than in this callback.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.register.RegisterUserInfoActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**注册页用户上传头像后的回调事件
 * 
 *
 */
public class PhotoUploadCallback extends RequestCallBack<String>{
	
	final RegisterUserInfoActivity activity;
	
	public PhotoUploadCallback(RegisterUserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		RegisterUserInfoActivity.getToastForHandler(activity).show("图片上传失败！");
		//关闭加载进度
		RegisterUserInfoActivity.dismissLoadingOf(activity);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// isUploading separates the sending phase from the reply phase; current and total are
		// printed as-is, e.g. "--upload: 512/2048".
		if(isUploading){
			System.out.println("--upload: "+current+"/"+total);
		}
		else{
			System.out.println("--reply: "+current+"/"+total);
		}
	}

	@Override
	public void onStart() {
		//弹出进度条
		RegisterUserInfoActivity.showProgress(activity,activity.getString(R.string.hm_photo_title));
		System.out.println("--conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		System.out.println("--success: "+info.result);
        RegisterUserInfoActivity.dismissLoadingFor(activity);
        //把上传结果交给页面的Handler处理
        final Message msg = RegisterUserInfoActivity.getHandler(activity).obtainMessage();
        final Bundle bundle = new Bundle();
        // The receiving handler has to test what against 900 to pick out this message, and read
        // the raw reply from the bundle under the MSG key.
        msg.what=900;
        bundle.putString(ParamKey2.MSG.getKey(), info.result);
        msg.setData(bundle);

        RegisterUserInfoActivity.getHandlerForCallback(activity).sendMessage(msg);
	}
	
}
