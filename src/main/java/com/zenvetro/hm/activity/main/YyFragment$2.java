/*
 * Row click handler of the status filter dialog: it closes the dialog and hands the chosen status
 * code and label to YyFragment's handler as message 335.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.V100.ParamKey2;
import com.zenvetro.hm.model.bean.UserAgeBean;

class YyFragment$2 implements AdapterView.OnItemClickListener {
    final YyFragment outer;
    final Dialog dialog;
    final Handler handler;

    YyFragment$2(final YyFragment outer, final Dialog dialog, final Handler handler)
    {
        this.outer = outer;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        dialog.dismiss();
        // cancel() after dismiss() also calls the OnCancelListener registered on this dialog in
        // showDialog_shaixuan, YyFragment$1.
        dialog.cancel();

        Message msg = new Message();
        // YyFragment 的状态筛选消息
        msg.what = 335;
        Bundle bundle = new Bundle();
        // The row id is cast to an index into the adapter, so this relies on AgeAdapter's item ids
        // matching positions.
        UserAgeBean item = (UserAgeBean) arg0.getAdapter().getItem((int) arg3);
        bundle.putString(ParamKey2.YyServer_Status_Code.getKey(), item.code);
        bundle.putString(ParamKey2.YyServer_Status_Label.getKey(), item.label);

        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
