/*
 * On any cancel event this dismisses, then cancels, the Dialog it was built with. It acts on that
 * stored Dialog regardless of which DialogInterface the callback receives, and it keeps the
 * activity only as a field.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyInfoActivity;

public class MyInfoDismissCancelListener implements DialogInterface.OnCancelListener{

    final MyInfoActivity activity ;
    final Dialog dialog ;
    public MyInfoDismissCancelListener(MyInfoActivity activity,Dialog dialog){
        this.activity = activity ;
        this.dialog = dialog ;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss(); 
        dialog.cancel() ;
    }

}
