/*
 * Retry button for the edit screen. It checks network availability on each click and either
 * reloads the detail or opens the network settings screen.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;

public class ServerPublishEditNetworkClickListener implements
        View.OnClickListener {
    final MyServerPublishNew2EditActivity activity;

    public ServerPublishEditNetworkClickListener(
            MyServerPublishNew2EditActivity my) {
        activity = my;
    }

    @Override
    public void onClick(View v) {
        // reload when the network is available, else open the network settings
        if (AppUtil.isNetworkAvailable(MyServerPublishNew2EditActivity
                .getContextActivity(activity)))
            MyServerPublishNew2EditActivity.reloadDetail(activity);
        else {
            // Opens the settings screen with the context from getContextActivityAlt, unlike the
            // availability check above.
            activity.CStartActivity_Network_Setting(MyServerPublishNew2EditActivity
                    .getContextActivityAlt(activity));
        }
    }

}
