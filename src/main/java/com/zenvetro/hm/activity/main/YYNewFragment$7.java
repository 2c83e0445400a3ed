/*
 * Retry click listener: when AppUtil reports a network, it reloads the list through getList.
 * Otherwise it sends the user to network settings through CStartActivity_Network_Setting.
 */
package com.zenvetro.hm.activity.main;

import android.view.View;

import com.zenvetro.V100.AppUtil;

class YYNewFragment$7 implements View.OnClickListener {
   final YYNewFragment fragment;

   YYNewFragment$7(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onClick(View v) {
      if(AppUtil.isNetworkAvailable(this.fragment.mContext)) {
         this.fragment.getList();
      } else {
         this.fragment.CStartActivity_Network_Setting(this.fragment.mContext);
      }

   }
}
