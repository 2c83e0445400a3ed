/*
 * Click handler for a row's cancel button: when the bound order has a non-empty order number it
 * asks the adapter's fragment to close that order, otherwise it shows the missing-order-id toast.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class CancelOrderClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public CancelOrderClickListener(OrderItemAdapter adapter,
			CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item != null && StringUtils.isNotEmpty(item.getOrderNo())) {
			adapter.fragment.getOrderClose(item.getOrderNo());
		} else {
			adapter.mToast.show(adapter.mContext
					.getString(R.string.hm_login_ta_orderid_isnodata));
		}
	}
}
