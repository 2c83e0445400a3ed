/*
 * Dialog button handler that closes the dialog and opens the bill search page in CBrowserActivity.
 * The URL is AppSession's billSearchUrl with RemoteRequest's common-parameter query string
 * appended. The title comes from the transaction record string.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.hm.activity.CBrowserActivity;

class YYNewFragment$5 implements View.OnClickListener {
   final YYNewFragment fragment;
   final Dialog val$signature_setting_dialog;
   final Activity val$mContext;

   YYNewFragment$5(YYNewFragment this$0, Dialog dialog, Activity context) {
      this.fragment = this$0;
      this.val$signature_setting_dialog = dialog;
      this.val$mContext = context;
   }

   @Override
   public void onClick(View v) {
      this.val$signature_setting_dialog.dismiss();
      this.val$signature_setting_dialog.cancel();
      Intent intent = new Intent();
      intent.setClass(this.val$mContext, CBrowserActivity.class);
      // A null billSearchUrl does not fail here: concatenation turns it into the text "null" ahead
      // of the query string.
      String urlMain = AppSession.getInstance().billSearchUrl;
      RemoteRequest remote = new RemoteRequest(this.val$mContext);
      urlMain = urlMain + remote.buildQueryUrl(remote.getCommonParams());
      intent.putExtra(ParamKey2.BrowsweUrl.getKey(), urlMain);
      String title = this.fragment.getString(R.string.hm_accout_tranRecord2);
      intent.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
      // The fragment starts the activity, so it must be attached when the click arrives, or
      // getString and startActivity fail.
      this.fragment.startActivity(intent);
   }
}
