/*
 * Confirm button that submits a new service. On click it reads every form value from the activity
 * and passes them all to sendPublish.
 */
package com.zenvetro.V100;

import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2Activity;

public class ServerPublishSubmitListener implements DialogInterface.OnClickListener {
    final MyServerPublishNew2Activity activity;
    
    private ServerPublishSubmitListener(MyServerPublishNew2Activity my){
        activity = my;
    }
    public ServerPublishSubmitListener(MyServerPublishNew2Activity my, ServerTypeItemClickListener mw){
        this(my);
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Values are read at click time, so later edits are included. The twelve values after the
        // activity are positional, so they must match sendPublish's parameter order. The type code
        // is converted to a String first.
        MyServerPublishNew2Activity.sendPublish(
                activity, 
                String.valueOf(MyServerPublishNew2Activity.getTypeCode(activity)),
                MyServerPublishNew2Activity.getTitle(activity),
                MyServerPublishNew2Activity.getPicUrl2(activity),
                MyServerPublishNew2Activity.getFee(activity),
                MyServerPublishNew2Activity.getFeePayer(activity),
                MyServerPublishNew2Activity.getTime(activity),
                MyServerPublishNew2Activity.getTimeUnit(activity),
                MyServerPublishNew2Activity.getIntro(activity),
                MyServerPublishNew2Activity.getTransType(activity), 
                MyServerPublishNew2Activity.getProv(activity),
                MyServerPublishNew2Activity.getCity(activity),
                MyServerPublishNew2Activity.getRecordUrl(activity));
    }
}
