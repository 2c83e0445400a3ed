/*
 * On every click asks MyCareActivity to request its first page; unlike the refresh and load-more
 * listeners, there is no fast-click check.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 关注页面点击监听器.
 */
public class MyCareClickListener implements View.OnClickListener {

    final MyCareActivity activity;

    public MyCareClickListener(MyCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyCareActivity.requestFirstPageFrom(activity);
    }
}
