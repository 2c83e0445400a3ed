/*
 * View click handler that dismisses and then cancels the Dialog supplied at construction.
 * Whichever view it is registered on triggers the same close, and the clicked view itself is
 * ignored.
 */
package com.zenvetro.V100;

import android.app.Dialog;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyInfoActivity;

public class MyInfoDialogClickListener implements View.OnClickListener {

    final MyInfoActivity activity ;
    final Dialog dialog ;
    public MyInfoDialogClickListener(MyInfoActivity activity, Dialog dialog) {
        this.activity = activity ;
        this.dialog = dialog ;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss() ;
        dialog.cancel() ; 
    }

}
