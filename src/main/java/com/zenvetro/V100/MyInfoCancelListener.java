/*
 * Cancel callback that dismisses and then cancels the Dialog given at construction rather than the
 * DialogInterface passed to onCancel. It can therefore close a dialog other than the one reporting
 * the cancel.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.content.DialogInterface;

import com.zenvetro.hm.activity.myself.MyInfoActivity;

public class MyInfoCancelListener implements DialogInterface.OnCancelListener{
    final MyInfoActivity activity ;
    final Dialog dialog ;
    public  MyInfoCancelListener(MyInfoActivity activity,final Dialog dialog ){
        this.activity = activity ;
        this.dialog = dialog ;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss() ;
        dialog.cancel() ; 
    }

}
