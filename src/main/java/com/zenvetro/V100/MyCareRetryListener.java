/*
 * Each click asks MyCareActivity to request its first page again, with no fast-click check.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 关注页面重试监听器.
 */
public class MyCareRetryListener implements View.OnClickListener {

    final MyCareActivity activity;

    public MyCareRetryListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyCareActivity.requestFirstPageFrom(activity);
    }
}
