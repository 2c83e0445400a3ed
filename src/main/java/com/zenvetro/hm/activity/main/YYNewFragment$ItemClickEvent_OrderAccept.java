/*
 * Accept button handler bound to one OrderBO. It calls the fragment's getOrderAccept with the
 * order number and the order user's uid. Otherwise it shows the missing-order-id toast.
 */
package com.zenvetro.hm.activity.main;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.hm.model.YY.OrderBO;

public class YYNewFragment$ItemClickEvent_OrderAccept implements View.OnClickListener {

   final YYNewFragment fragment;
   private OrderBO bean;


   public YYNewFragment$ItemClickEvent_OrderAccept(YYNewFragment this$0, OrderBO bean) {
      this.fragment = this$0;
      this.bean = bean;
   }

   @Override
   public void onClick(View v) {
      // The user must be non-null as well, because its uid is passed on. An order that has a
      // number but no user takes the toast branch.
      if(this.bean != null && this.bean.getUser() != null && StringUtils.isNotEmpty(this.bean.getOrderNo())) {
         this.fragment.getOrderAccept(this.bean.getOrderNo(), this.bean.getUser().getUid());
      } else {
         this.fragment.mToast.show(this.fragment.mContext.getString(R.string.hm_login_ta_orderid_isnodata));
      }

   }
}
