/*
 * Click handler for the confirm button of accepted one-time orders: a non-empty order number goes
 * to the fragment's confirm call, otherwise a toast says the order id is missing.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class ConfirmOrderClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public ConfirmOrderClickListener(OrderItemAdapter adapter,
									 CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item != null && StringUtils.isNotEmpty(item.getOrderNo())) {
			adapter.fragment.getOrderConfim(item.getOrderNo());
		} else {
			adapter.mToast.show(adapter.mContext
					.getString(R.string.hm_login_ta_orderid_isnodata));
		}
	}

}
