/*
 * Video call button bound to one OrderBO. When the order has a user with a non-empty HX user id,
 * it starts VideoCallActivity as an outgoing call, with isComingCall set to false, to that id. The
 * call is tagged with the order number. Otherwise it shows the missing-user-id toast.
 */
package com.zenvetro.hm.activity.main;

import android.content.Intent;
import android.view.View;

import com.easemob.hx.activity.VideoCallActivity;
import com.zenvetro.R;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.hm.model.YY.OrderBO;

public class YYNewFragment$ItemClickEvent_VideoCall implements View.OnClickListener {

   final YYNewFragment fragment;
   private OrderBO bean;


   public YYNewFragment$ItemClickEvent_VideoCall(YYNewFragment this$0, OrderBO bean) {
      this.fragment = this$0;
      this.bean = bean;
   }

   @Override
   public void onClick(View v) {
      if(this.bean != null && this.bean.getUser() != null && StringUtils.isNotEmpty(this.bean.getUser().getHXUserId())) {
         // This intent adds a flag that the voice call handler does not. The order id extra is
         // sent even when it is empty, since only the HX user id is checked.
         this.fragment.mContext.startActivity((new Intent(this.fragment.mContext, VideoCallActivity.class)).addFlags(268435456).putExtra("username", (this.bean.getUser()).getHXUserId()).putExtra("isComingCall", false).putExtra(ParamKey2.OrderId.getKey(), this.bean.getOrderNo()));
      } else {
         this.fragment.mToast.show(this.fragment.mContext.getString(R.string.hm_login_ta_userid_isnodata));
      }

   }
}
