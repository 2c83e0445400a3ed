/*
 * Confirm button for deleting a published service from the edit screen. It reads the activity's
 * server id and asks the activity to delete that id.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;

public class ServerPublishEditConfirmListener implements
        DialogInterface.OnClickListener {
    final MyServerPublishNew2EditActivity activity;

    private ServerPublishEditConfirmListener(MyServerPublishNew2EditActivity my) {
        activity = my;
    }

    public ServerPublishEditConfirmListener(MyServerPublishNew2EditActivity my,
            ServerPublishEditUploadCallback unused) {
        this(my);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The delete runs only when the id differs from ZeroOneLongState.Default. While the id
        // still holds that default, the click does nothing.
        if (MyServerPublishNew2EditActivity.getServerId(activity) != ZeroOneLongState.Default
                .getValue()) {
            MyServerPublishNew2EditActivity.deleteServer(
                    activity,
                    MyServerPublishNew2EditActivity
                    .getServerId(activity));
        }

    }
}
