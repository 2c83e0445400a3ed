/*
 * On click checks connectivity with the activity's context: when online it requests the first page
 * again; when offline it calls CStartActivity_Network_Setting with the activity context instead.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 关注页面网络设置监听器.
 */
public class MyCareNetworkListener implements View.OnClickListener {

    final MyCareActivity activity;

    public MyCareNetworkListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isAvailable = AppUtil.isNetworkAvailable(MyCareActivity.getContextActivity(activity));
        if (isAvailable) {
            MyCareActivity.requestFirstPageFrom(activity);
        } else {
            activity.CStartActivity_Network_Setting(MyCareActivity.getActivityContext(activity));
        }
    }
}
