/*
 * Dialog button handler that only dismisses and cancels its dialog, making no call back into the
 * fragment.
 */
package com.zenvetro.hm.activity.main;

import android.content.DialogInterface;

class YYNewFragment$11 implements DialogInterface.OnClickListener {
   final YYNewFragment fragment;

   YYNewFragment$11(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
   }
}
