/*
 * Follows one photo upload through the HTTP callback lifecycle: a loading dialog shows while it
 * runs and progress is printed to standard output. On success the server's reply string reaches
 * the activity's handler as message 900; on failure a toast is shown and the dialog closed.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class PhotoUploadCallback2 extends RequestCallBack<String> {

    final HmServiceActivity activity;

    public PhotoUploadCallback2(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        HmServiceActivity.showLoadingDialog2(this.activity, this.activity.getString(R.string.hm_photo_title));
        System.out.println("--conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        System.out.println("--success: " + responseInfo.result);
        HmServiceActivity.dismissLoadingDialog2(this.activity);
        // The message is obtained from getBaseHandler but sent through getBaseHandler2;
        // sendMessage makes the handler it goes through the target.
        Message message = HmServiceActivity.getBaseHandler(this.activity).obtainMessage();
        Bundle dataBundle = new Bundle();
        message.what = 900;
        // The raw response body goes in under the MSG key for the handler to read.
        dataBundle.putString(ParamKey2.MSG.getKey(), responseInfo.result);
        message.setData(dataBundle);
        HmServiceActivity.getBaseHandler2(this.activity).sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        HmServiceActivity.getToast(this.activity).show("图片上传失败！");
        HmServiceActivity.dismissLoadingDialog3(this.activity);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // isUploading is true while the request body is being sent and false while the reply is
        // read.
        if (isUploading) {
            System.out.println("--upload: " + current + "/" + total);
        }
        else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }
}
