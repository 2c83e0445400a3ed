/*
 * Callback for a dialog button on a MyCareActivity screen. The public constructor accepts a
 * MyCareLoadMoreListener but passes only the activity to the private constructor, which keeps it
 * in the final field.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyCareActivity;

public class MyCareDialogClickListener implements DialogInterface.OnClickListener {

    final MyCareActivity activity ;
    private MyCareDialogClickListener(MyCareActivity activity){
        this.activity = activity ;
    }
    public MyCareDialogClickListener(MyCareActivity activity, MyCareLoadMoreListener myCareLoadMoreListener) {
        this(activity);
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
