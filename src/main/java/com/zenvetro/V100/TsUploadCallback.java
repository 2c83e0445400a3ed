/*
 * Callback for image uploads from the complaint screen. A progress dialog is shown on start and
 * removed on success or failure, and failure also shows a toast. The server reply is passed to the
 * activity's handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class TsUploadCallback extends RequestCallBack<String> {
    final MyTSActivity activity;

    public TsUploadCallback(MyTSActivity my) {
        activity = my;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        MyTSActivity.getToast(activity).show("图片上传失败！");
        // Failure removes the dialog with dismissProgress, while success uses hideProgress.
        MyTSActivity.dismissProgress(activity);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (isUploading) {
            // Prints current/total, e.g. "--upload: 300/1200". The else branch covers reading the
            // reply.
            System.out.println("--upload: " + current + "/" + total);
        } else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }

    @Override
    public void onStart() {
        MyTSActivity.showProgressDialog(activity, activity.getString(R.string.hm_photo_title));
        System.out.println("--conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        System.out.println("--success: " + arg0.result);
        MyTSActivity.hideProgress(activity);
        Message msg = MyTSActivity.getBaseHandler(activity)
                .obtainMessage();
        Bundle b = new Bundle();
        // The receiver matches what = 900 and reads the response text under the MSG key.
        msg.what = 900;
        b.putString(ParamKey2.MSG.getKey(), arg0.result);
        msg.setData(b);
        // The message comes from getBaseHandler but is sent through getBaseHandlerAlt.
        MyTSActivity.getBaseHandlerAlt(activity)
                .sendMessage(msg);
    }
}
