/*
 * Cancel listener that closes the dialog captured at construction, not the DialogInterface passed
 * in. It reads or changes no fragment state.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;

class YYNewFragment$3 implements DialogInterface.OnCancelListener {
   final YYNewFragment fragment;
   final Dialog val$signature_setting_dialog;

   YYNewFragment$3(YYNewFragment this$0, Dialog dialog) {
      this.fragment = this$0;
      this.val$signature_setting_dialog = dialog;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.val$signature_setting_dialog.dismiss();
      this.val$signature_setting_dialog.cancel();
   }
}
