/*
 * Dialog click listener whose onClick does nothing; the public constructor ignores its load-more
 * listener argument and stores only the activity, through the private one.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 空操作点击监听器.
 */
public class MyCareNoOpListener implements DialogInterface.OnClickListener {

    final MyCareActivity activity;

    private MyCareNoOpListener(MyCareActivity activity) {
        this.activity = activity;
    }

    public MyCareNoOpListener(MyCareActivity activity, MyCareLoadMoreListener listener) {
        this(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
