/*
 * Dismisses and cancels the dialog, then calls requestCancelCare with targetId, the id fixed when
 * this listener was created.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyCareActivity;

/**
 * 关注列表删除确认监听器.
 */
public class MyCareDeleteListener implements DialogInterface.OnClickListener {

    final MyCareActivity activity;
    final long targetId;

    public MyCareDeleteListener(MyCareActivity activity, long targetId) {
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
        activity.requestCancelCare(targetId);
    }
}
