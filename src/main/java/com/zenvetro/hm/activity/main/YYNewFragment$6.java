/*
 * Click listener that reloads the fragment's list through getList, with no fast-click or network
 * check.
 */
package com.zenvetro.hm.activity.main;

import android.view.View;

class YYNewFragment$6 implements View.OnClickListener {
   final YYNewFragment fragment;

   YYNewFragment$6(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onClick(View v) {
      this.fragment.getList();
   }
}
