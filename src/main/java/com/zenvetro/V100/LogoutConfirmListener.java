/*
 * Runs the logout sequence when the confirm button is pressed. It signs out of chat, clears the
 * chat id and contacts, drops the database helper instance, wipes local data, closes the monitor
 * connection and then ends the session through AppUtil.finishLogout.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.easemob.chatuidemo.db.DbOpenHelper;
import com.zenvetro.common.app.CApplication;
import com.zenvetro.hm.activity.myself.MySettingActivity;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MySettingActivity activity;

    private LogoutConfirmListener(MySettingActivity my) {
        activity = my;
    }

    public LogoutConfirmListener(MySettingActivity my, SettingDialogToken tk) {
        this(my);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 环信退出
        CApplication.getInstance().logout(null);
        CApplication.getInstance().setHXId("");
        CApplication.getInstance().getContactList().clear();

        // Nulling the shared instance means the helper is not reused for the next account.
        DbOpenHelper.instance = null;

        AppUtil.clearLocalData(MySettingActivity.getActivity(activity));

        // Errors while closing are swallowed so that finishLogout is still reached. A client that
        // exists but is not connected is left as is.
        try {
            if (AppSession.getInstance().monitorClient != null
                    && AppSession.getInstance().monitorClient.isConnected()) {
                AppSession.getInstance().monitorClient.close();
                AppSession.getInstance().monitorClient = null;
            }
        } catch (Exception e) {

        }

        AppUtil.finishLogout(MySettingActivity.getHostActivity(activity));
    }

}
