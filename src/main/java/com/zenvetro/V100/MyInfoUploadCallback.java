/*
 * Callback for the profile photo upload on MyInfoActivity: onStart shows a loading indicator, and
 * onLoading prints upload and reply progress to standard output. The outcome either hands the
 * server's reply to the activity's handler or shows a failure toast.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyInfoActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class MyInfoUploadCallback extends RequestCallBack<String> {

    final MyInfoActivity activity;
    
    public MyInfoUploadCallback (final MyInfoActivity activity){
    	this.activity = activity;
    }
    
    @Override
    public void onStart() {
        MyInfoActivity.showLoading(activity, activity.getString(R.string.hm_photo_title));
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
        MyInfoActivity.dismissLoading(activity);
        
        // The reply string is put in a Bundle under ParamKey2.MSG, with what set to 900, and is
        // sent through the activity's message handler, so the result is handled there rather than
        // in this callback.
        Message msg = MyInfoActivity.getHandler(activity).obtainMessage();
        Bundle data = new Bundle();
        msg.what = 900;
        data.putString(ParamKey2.MSG.getKey(), responseInfo.result);
        msg.setData(data);
        MyInfoActivity.getMessageHandler(activity).sendMessage(msg);
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        MyInfoActivity.getToast(activity).show("图片上传失败！");
        MyInfoActivity.dismissWaiting(activity);
    }
	
}
