/*
 * Submit button for the rating dialog: it closes the dialog, clears the fragment's ScoreClick
 * flag, reads the score back from tv_mark, and posts message 702 to the handler with that score
 * and the order number.
 */
package com.zenvetro.hm.activity.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.MeasureUnit;

class YYNewFragment$16 implements View.OnClickListener {
   final YYNewFragment fragment;
   final Dialog val$signature_setting_dialog;
   final TextView val$tv_mark;
   final String val$orderNo;
   final Handler val$mHandler;

   YYNewFragment$16(YYNewFragment this$0, Dialog dialog, TextView tvMark, String orderNo, Handler handler) {
      this.fragment = this$0;
      this.val$signature_setting_dialog = dialog;
      this.val$tv_mark = tvMark;
      this.val$orderNo = orderNo;
      this.val$mHandler = handler;
   }

   @Override
   public void onClick(View v) {
      this.val$signature_setting_dialog.dismiss();
      this.val$signature_setting_dialog.cancel();
      // Clearing the flag keeps a cancel listener that checks ScoreClick from also posting its
      // default score "5".
      this.fragment.ScoreClick = false;
      Message message = new Message();
      // replaceAll treats the unit as a regular expression. For a mark of "4" followed by the
      // unit, markStr becomes "4", the same code form the cancel path sends.
      String markStr = String.valueOf(this.val$tv_mark.getText()).replaceAll(MeasureUnit.Score_fen.getUnit(), "");
      message.what = 702;
      Bundle bundle = new Bundle();
      bundle.putString(ParamKey2.Score_Code.getKey(), markStr);
      bundle.putString(ParamKey2.Score_OrderNo.getKey(), this.val$orderNo);
      message.setData(bundle);
      this.val$mHandler.sendMessage(message);
   }
}
