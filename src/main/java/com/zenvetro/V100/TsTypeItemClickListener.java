/*
 * Handles a choice in the complaint type list dialog. It closes the dialog, then sends the chosen
 * item's code and label to the given handler.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.zenvetro.hm.model.bean.UserAgeBean;

public class TsTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MyTSActivity activity;
    final Dialog dialog;
    final Handler handler;

    public TsTypeItemClickListener(MyTSActivity my, Dialog dia, Handler handle) {
        activity = my;
        dialog = dia;
        handler = handle;
    }

    @Override
    public void onItemClick(AdapterView<?> arg, View arg1, int arg2, long arg3) {
        // The dialog is closed before the message is sent, so the handler never runs while the
        // list is still showing.
        this.dialog.dismiss();
        this.dialog.cancel();
        Message msg = new Message();
        // The handler tells this choice apart by what = 701.
        msg.what = 701;
        Bundle bundle = new Bundle();
        // The item is looked up by row id (arg3) rather than by position (arg2), so the adapter's
        // ids must be valid positions. The cast requires UserAgeBean items.
        UserAgeBean an = (UserAgeBean) arg.getAdapter().getItem((int) arg3);
        bundle.putString(ParamKey2.TsType_Code.getKey(), an.code);
        bundle.putString(ParamKey2.TsType_Label.getKey(), an.label);
        msg.setData(bundle);
        this.handler.sendMessage(msg);
    }

}
