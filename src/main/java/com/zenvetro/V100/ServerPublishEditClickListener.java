/*
 * Click listener that reloads the edit screen's detail through the activity's static reloadDetail
 * helper on each click.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2EditActivity;

public class ServerPublishEditClickListener implements View.OnClickListener {
    final MyServerPublishNew2EditActivity activity;
    
    public ServerPublishEditClickListener(MyServerPublishNew2EditActivity my){
        activity = my;
    }
    @Override
    public void onClick(View v) {
        MyServerPublishNew2EditActivity.reloadDetail(activity);
    }

}
