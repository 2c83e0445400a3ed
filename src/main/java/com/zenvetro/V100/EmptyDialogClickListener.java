/*
 * Dialog button listener for the publish screen with an empty onClick body, so a press does
 * nothing beyond the dialog's own handling of the button.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MyServerPublishNew2Activity activity;

    private EmptyDialogClickListener(MyServerPublishNew2Activity my) {
        activity = my;
    }

    /**
     * Delegates to the private constructor, which keeps only the activity.
     */
    public EmptyDialogClickListener(MyServerPublishNew2Activity my,
            ServerTypeItemClickListener mw) {
        this(my);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
