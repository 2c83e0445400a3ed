/*
 * Callback for voice recording uploads from the intro screen. A loading dialog is shown on start
 * and removed on success or failure, and failure also shows the voice upload error toast. The
 * server reply is passed to the activity's handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2_introActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class SpeechVoiceUploadCallback extends RequestCallBack<String> {
    final MyServerPublishNew2_introActivity activity;

    public SpeechVoiceUploadCallback(MyServerPublishNew2_introActivity my) {
        activity = my;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        MyServerPublishNew2_introActivity.getToastFromActivity(activity).show(
                activity.getString(R.string.hm_upload_voice_fail2));
        // Failure removes the dialog with dismissProgress, while success uses
        // dismissLoadingDialog.
        MyServerPublishNew2_introActivity.dismissProgress(activity);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading) {
            // Prints current/total, e.g. "--upload: 1024/4096". The else branch covers reading the
            // reply.
            System.out.println("--upload: " + current + "/" + total);
        } else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }

    @Override
    public void onStart() {
        MyServerPublishNew2_introActivity.showLoadingDialog(activity, activity.getString(R.string.hm_voice_title));
        System.out.println("--conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println("--success: " + arg0.result);
        MyServerPublishNew2_introActivity.dismissLoadingDialog(activity);
        Message msg = MyServerPublishNew2_introActivity.getHandler(activity)
                .obtainMessage();
        Bundle b = new Bundle();
        // The receiver matches what = 910, unlike the 900 used by the image uploads, and reads the
        // response under the MSG key.
        msg.what = 910;
        b.putString(ParamKey2.MSG.getKey(), arg0.result);
        msg.setData(b);
        // The message comes from getHandler but is sent through getBaseHandler.
        MyServerPublishNew2_introActivity.getBaseHandler(activity).sendMessage(msg);
    }
}
