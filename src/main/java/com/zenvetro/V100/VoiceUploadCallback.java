/*
 * Follows a voice upload through the HTTP callback lifecycle: a loading dialog shows while it runs
 * and progress is printed to standard output. The outcome goes to the activity's handler as
 * message 910 with the server reply on success, or 911 with a failure string on failure.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;

import com.zenvetro.R;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class VoiceUploadCallback extends RequestCallBack<String> {

    final HmServiceActivity activity;

    public VoiceUploadCallback(HmServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        HmServiceActivity.showLoadingDialog(this.activity, this.activity.getString(R.string.hm_voice_fabu));
        System.out.println("--conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        System.out.println("--success: " + responseInfo.result);
        HmServiceActivity.dismissVoiceDialog2(this.activity);
        // As on the failure path, the message is obtained from one handler getter and sent through
        // another; sendMessage makes the handler it goes through the target.
        Message message = HmServiceActivity.getVoiceHandler3(this.activity).obtainMessage();
        Bundle dataBundle = new Bundle();
        message.what = 910;
        dataBundle.putString(ParamKey2.MSG.getKey(), responseInfo.result);
        message.setData(dataBundle);
        HmServiceActivity.getVoiceHandler4(this.activity).sendMessage(message);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        HmServiceActivity.dismissVoiceDialog(this.activity);
        Message message = HmServiceActivity.getVoiceHandler(this.activity).obtainMessage();
        Bundle dataBundle = new Bundle();
        message.what = 911;
        // Unlike the success reply, the MSG value here is the hm_upload_voice_fail2 string, so the
        // handler receives local text, not server data.
        dataBundle.putString(ParamKey2.MSG.getKey(), this.activity.getString(R.string.hm_upload_voice_fail2));
        message.setData(dataBundle);
        HmServiceActivity.getVoiceHandler2(this.activity).sendMessage(message);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // isUploading separates request-body progress from reply progress in the printed lines.
        if (isUploading) {
            System.out.println("--upload: " + current + "/" + total);
        }
        else {
            System.out.println("--reply: " + current + "/" + total);
        }
    }
}
