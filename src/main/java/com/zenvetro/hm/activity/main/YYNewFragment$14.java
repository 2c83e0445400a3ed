/*
 * Cancel listener for the rating dialog. When a cancel arrives, it closes the dialog captured at
 * construction. If the fragment's ScoreClick flag is still set, it also posts message 702 to the
 * captured handler with score "5" and the order number.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenvetro.V100.ParamKey2;

class YYNewFragment$14 implements DialogInterface.OnCancelListener {
   final YYNewFragment fragment;
   final Dialog val$signature_setting_dialog;
   final String val$orderNo;
   final Handler val$mHandler;

   YYNewFragment$14(YYNewFragment this$0, Dialog dialog, String orderNo, Handler handler) {
      this.fragment = this$0;
      this.val$signature_setting_dialog = dialog;
      this.val$orderNo = orderNo;
      this.val$mHandler = handler;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.val$signature_setting_dialog.dismiss();
      this.val$signature_setting_dialog.cancel();
      // The submit handler clears ScoreClick before it posts its own score, so this default "5" is
      // sent only when the flag is still true.
      if(this.fragment.ScoreClick) {
         Message message = new Message();
         message.what = 702;
         Bundle bundle = new Bundle();
         bundle.putString(ParamKey2.Score_Code.getKey(), "5");
         bundle.putString(ParamKey2.Score_OrderNo.getKey(), this.val$orderNo);
         message.setData(bundle);
         this.val$mHandler.sendMessage(message);
      }

   }
}
