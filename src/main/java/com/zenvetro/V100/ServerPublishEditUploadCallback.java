/*
 * Callback for image uploads from the edit screen. onStart shows a progress dialog, onLoading
 * prints byte counts, and onFailure shows a toast and removes the progress. onSuccess removes the
 * progress and passes the server's reply to the activity's handler, so the reply is processed on
 * the activity side rather than here.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ServerPublishEditUploadCallback extends
        RequestCallBack<String> {
    final MyServerPublishNew2EditActivity activity;

    public ServerPublishEditUploadCallback(
            MyServerPublishNew2EditActivity my) {
        activity = my;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        MyServerPublishNew2EditActivity.getToast(activity).show("图片上传失败！");
        // Failure uses dismissProgressStatic, while success uses dismissProgress.
        MyServerPublishNew2EditActivity.dismissProgressStatic(activity);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading) {
            // Prints current/total, e.g. "--upload: 2048/8192". The else branch prints the same
            // counts while the reply is read.
            System.out.println("--upload: " + current + "/" + total);
        } else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }

    @Override
    public void onStart() {
        MyServerPublishNew2EditActivity.showProgress(activity, activity.getString(R.string.hm_photo_title));
        System.out.println("--conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println("--success: " + arg0.result);
        MyServerPublishNew2EditActivity.dismissProgress(activity);
        Message msg = MyServerPublishNew2EditActivity.getBaseHandler(activity)
                .obtainMessage();
        Bundle b = new Bundle();
        // The receiving handler tells this reply apart by what = 900, and the raw response text
        // sits under the MSG key.
        msg.what = 900;
        b.putString(ParamKey2.MSG.getKey(), arg0.result);
        msg.setData(b);
        // The message is obtained from getBaseHandler's handler but sent through
        // getBaseHandlerById.
        MyServerPublishNew2EditActivity.getBaseHandlerById(activity).sendMessage(msg);
    }
}
