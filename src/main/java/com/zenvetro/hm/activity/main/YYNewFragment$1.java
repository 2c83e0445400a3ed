/*
 * Load-more listener for the fragment's list: each load-more event calls getList_loadmore on the
 * fragment, unless AppUtil reports a fast repeated trigger.
 */
package com.zenvetro.hm.activity.main;

import com.zenvetro.V100.AppUtil;
import com.zenvetro.hm.widgets.CListView;

class YYNewFragment$1 implements CListView.OnLoadmoreListener {
   final YYNewFragment fragment;

   YYNewFragment$1(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onLoadmore() {
      if(!AppUtil.isFastDoubleClick()) {
         this.fragment.getList_loadmore();
      }

   }
}
