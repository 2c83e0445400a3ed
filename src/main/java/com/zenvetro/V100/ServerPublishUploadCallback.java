/*
 * Callback for image uploads from the publish screen. The progress dialog is shown on start and
 * hidden on success or failure, and failure also shows a toast. The server reply is sent to the
 * activity's handler for processing.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ServerPublishUploadCallback extends RequestCallBack<String> {
    final MyServerPublishNew2Activity activity;
    
    public ServerPublishUploadCallback(MyServerPublishNew2Activity my){
        activity = my;
    }
    @Override
    public void onFailure(HttpException arg0, String arg1) {
        MyServerPublishNew2Activity.getToast(activity).show("图片上传失败！");
        // Failure hides the dialog with hideProgressDialog, while success uses hideProgress.
        MyServerPublishNew2Activity.hideProgressDialog(activity);
    }
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading) {
            // Prints current/total, e.g. "--upload: 512/4096". The else branch covers reading the
            // reply.
            System.out.println("--upload: " + current + "/" + total);
        } else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }
    @Override
    public void onStart() {
        MyServerPublishNew2Activity.showProgress(activity, activity.getString(R.string.hm_photo_title));
        System.out.println("--conn...");
    }
    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println("--success: " + arg0.result);
        MyServerPublishNew2Activity.hideProgress(activity);
        Message msg = MyServerPublishNew2Activity.getMessageHandler(activity).obtainMessage();
        Bundle b = new Bundle();
        // The receiver matches what = 900 and reads the response text under the MSG key.
        msg.what = 900;
        b.putString(ParamKey2.MSG.getKey(), arg0.result);
        msg.setData(b);
        // The message comes from getMessageHandler but is sent through getBaseHandler.
        MyServerPublishNew2Activity.getBaseHandler(activity).sendMessage(msg);
    }
}
