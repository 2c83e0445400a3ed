/*
 * Click handler for the "all ages" choice: closes the dialog and posts message 702 to the handler,
 * as AgeSelectListener does for a single age.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;

public class AllAgeClickListener implements View.OnClickListener {

    final HomeSXNewOtherActivity activity;
    final Dialog dialog;
    final Handler handler;

    public AllAgeClickListener(HomeSXNewOtherActivity activity, Dialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
        Message message = new Message();
        message.what=702;
        Bundle data = new Bundle();
        // Code and label come from AgeRange.ALL instead of an adapter row, so whoever receives 702
        // reads this choice under the same two keys as any other age.
        data.putString(ParamKey2.Age_Code.getKey(), AgeRange.ALL.getCode());
        data.putString(ParamKey2.Age_Label.getKey(), AgeRange.ALL.getLabel());
        message.setData(data);
        handler.sendMessage(message);
    }
}
