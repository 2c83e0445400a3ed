/*
 * Payment-confirm button handler bound to one OrderBO. When the bean is non-null with a non-empty
 * order number, it calls the fragment's getOrderConfim. Otherwise it shows the missing-order-id
 * toast.
 */
package com.zenvetro.hm.activity.main;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.hm.model.YY.OrderBO;

public class YYNewFragment$ItemClickEvent_OrderConfimPay implements View.OnClickListener {

   final YYNewFragment fragment;
   private OrderBO bean;


   public YYNewFragment$ItemClickEvent_OrderConfimPay(YYNewFragment this$0, OrderBO bean) {
      this.fragment = this$0;
      this.bean = bean;
   }

   @Override
   public void onClick(View v) {
      // The null check on bean comes first, so getOrderNo is never called on a null order.
      if(this.bean != null && StringUtils.isNotEmpty(this.bean.getOrderNo())) {
         this.fragment.getOrderConfim(this.bean.getOrderNo());
      } else {
         this.fragment.mToast.show(this.fragment.mContext.getString(R.string.hm_login_ta_orderid_isnodata));
      }

   }
}
