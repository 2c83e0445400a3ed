/*
 * Click listener whose onClick body is empty, so a click on the view it is set on has no effect.
 */
package com.zenvetro.hm.activity.main;

import android.view.View;

class YYNewFragment$17 implements View.OnClickListener {
   final YYNewFragment fragment;

   YYNewFragment$17(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onClick(View v) {
   }
}
