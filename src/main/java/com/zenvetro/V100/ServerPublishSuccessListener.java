/*
 * OK button on the publish-success dialog. It broadcasts the success action with an empty extra,
 * then closes the earlier publish step and this screen.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishNew1Activity;
import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;

public class ServerPublishSuccessListener implements
        DialogInterface.OnClickListener {
    final MyServerPublishNew2Activity activity;

    private ServerPublishSuccessListener(MyServerPublishNew2Activity my) {
        activity = my;
    }

    public ServerPublishSuccessListener(MyServerPublishNew2Activity my,
            ServerTypeItemClickListener mw) {
        this(my);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        /* send broadcast */
        AppUtil.sendBroadcast(
                MyServerPublishNew2Activity.getContext(activity),
                HmAction.HM_ACTION_Server_pub_Success
                .getValue(), "");

        // Closes the first-step activity by class name through the session before this activity
        // finishes, so neither step stays on the back stack.
        AppSession.getInstance().finishByName(
                MyServerPublishNew1Activity.class.getName());
        activity.finish();
    }

}
