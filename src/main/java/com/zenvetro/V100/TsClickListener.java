/*
 * Opens MyTSActivity for an order, sending the uid, order number, nickname and the TS message kind
 * label as extras; it requires a non-empty order number and otherwise shows the missing-order-id
 * toast.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyTSActivity;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class TsClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public TsClickListener(OrderItemAdapter adapter,
						   CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item != null &&  StringUtils.isNotEmpty(item.getOrderNo())) {
			Intent i = new Intent(adapter.mContext, MyTSActivity.class);
			// The uid is put as a string via String.valueOf; the nickname is not checked and may
			// be empty or null.
			i.putExtra(ParamKey2.ServerUid.getKey(), String.valueOf(item.getUid()));
			i.putExtra(ParamKey2.OrderId.getKey(), item.getOrderNo());
			i.putExtra(ParamKey2.Nickname.getKey(), item.getNickname());
			i.putExtra(ParamKey2.TsType.getKey(), MessageKind.TS.getLabel());
			adapter.mContext.startActivity(i);
		} else {
			adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_orderid_isnodata));
		}
	}

}
