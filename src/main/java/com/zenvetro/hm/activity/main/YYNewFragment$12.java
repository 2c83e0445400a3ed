/*
 * Positive-button handler for the order-cancel confirmation dialog: it closes the dialog, then
 * passes the order number captured at construction to the fragment's getOrderCancel_OK.
 */
package com.zenvetro.hm.activity.main;

import android.content.DialogInterface;

class YYNewFragment$12 implements DialogInterface.OnClickListener {
   final YYNewFragment fragment;
   final String val$order_no;

   YYNewFragment$12(YYNewFragment this$0, String orderNo) {
      this.fragment = this$0;
      this.val$order_no = orderNo;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      dialog.cancel();
      this.fragment.getOrderCancel_OK(this.val$order_no);
   }
}
