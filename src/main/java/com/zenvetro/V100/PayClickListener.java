/*
 * Pay button handler for MyPayMoneyActivity that stores the order details at construction. On a
 * click not flagged by AppUtil.isFastDoubleClick, it routes by payType: the AliPay channel value
 * goes to forwardAliPay, the WexinPay value goes to forwardWeChat, and any other value does
 * nothing.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.myself.MyPayMoneyActivity;

public class PayClickListener implements View.OnClickListener {

	final MyPayMoneyActivity activity;
	
	private String productId;

	private String productName;

	private float money;

	private int quantity;

	private String payType;

	public PayClickListener(final MyPayMoneyActivity activity, int num,
			String productId, float payMoney, String productName,
			String payType) {
		this.activity = activity;
		this.quantity = num;
		this.productId = productId;
		this.money = payMoney;
		this.productName = productName;
		this.payType = payType;
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isFastDoubleClick()) {
			return;
		} else {
			// A null payType throws NullPointerException at this equals call.
			if (payType.equals(PayChannel.AliPay.getValue())) {
				MyPayMoneyActivity.forwardAliPay(activity, money, payType);
			} else if (payType.equals(PayChannel.WexinPay.getValue())) {
				MyPayMoneyActivity.forwardWeChat(activity, money, payType);
			}
		}
	}

}
