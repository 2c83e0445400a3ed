/*
 * Pull-to-refresh listener: it reloads the list through getList_refresh unless AppUtil reports a
 * fast repeat.
 */
package com.zenvetro.hm.activity.main;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvetro.V100.AppUtil;

class YYNewFragment$2 implements SwipeRefreshLayout.OnRefreshListener {
   final YYNewFragment fragment;

   YYNewFragment$2(YYNewFragment this$0) {
      this.fragment = this$0;
   }

   @Override
   public void onRefresh() {
      if(!AppUtil.isFastDoubleClick()) {
         this.fragment.getList_refresh();
         this.fragment.swipeRefreshLayout.setRefreshing(false);
      } else {
         // The spinner is also turned off on the ignored path; otherwise it would stay visible
         // after a throttled pull.
         this.fragment.swipeRefreshLayout.setRefreshing(false);
      }

   }
}
