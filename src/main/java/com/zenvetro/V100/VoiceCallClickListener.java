/*
 * Starts a voice call to the bean's HX user id, opening VoiceCallActivity with that id as
 * "username", "isComingCall" set to false and the order number under the OrderId key; an empty id
 * shows the missing-user-id toast.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.easemob.hx.activity.VoiceCallActivity;
import com.zenvetro.R;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class VoiceCallClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public VoiceCallClickListener(OrderItemAdapter adapter,
								  CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// Only the call id is checked; the order number is passed even if empty.
		if (item != null&&  StringUtils.isNotEmpty(item.getHXUserId())) {
			adapter.mContext.startActivity(new Intent(adapter.mContext, VoiceCallActivity.class).putExtra("username", item.getHXUserId()).putExtra("isComingCall", false).putExtra(ParamKey2.OrderId.getKey(),item.getOrderNo()));
		} else {
			adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_userid_isnodata));
		}
	}
}
