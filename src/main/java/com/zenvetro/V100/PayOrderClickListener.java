/*
 * Click handler for the pay button of unpaid orders: a non-empty order number goes to the
 * fragment's pay call; a null item or empty number only shows the missing-order-id toast.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class PayOrderClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public PayOrderClickListener(OrderItemAdapter adapter,
			CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item != null && StringUtils.isNotEmpty(item.getOrderNo())) {
			adapter.fragment.getOrderPay(item.getOrderNo());
		} else {
			adapter.mToast.show(adapter.mContext
					.getString(R.string.hm_login_ta_orderid_isnodata));
		}
	}

}
