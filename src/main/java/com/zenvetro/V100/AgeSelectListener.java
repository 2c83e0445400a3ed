/*
 * Handles a tap on an age row in a dialog list by closing the dialog and posting message 702 to
 * the given handler. The message carries the chosen age's code and label in a Bundle under the
 * ParamKey2 age keys.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.home.HomeSXNewOtherActivity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class AgeSelectListener implements AdapterView.OnItemClickListener {

    final HomeSXNewOtherActivity activity;
    final Dialog dialog;
    final Handler handler;

    public AgeSelectListener(HomeSXNewOtherActivity activity, Dialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        dialog.cancel();
        Message message = new Message();
        message.what=702;
        Bundle data = new Bundle();
        // The item is read from the adapter by the row id cast to int rather than by position, and
        // is cast to UserAgeBean, so the adapter must hold those beans.
        UserAgeBean ageBean = (UserAgeBean) parent.getAdapter().getItem((int) id);
        data.putString(ParamKey2.Age_Code.getKey(), ageBean.code);
        data.putString(ParamKey2.Age_Label.getKey(), ageBean.label);
		message.setData(data);
        handler.sendMessage(message);
    }
}
