/*
 * Opens the shop screen for the tapped avatar area, passing the bean's uid under the ServerUid
 * key; a null item, or a uid equal to ZeroOneLongState.Default's value, shows the missing-user-id
 * toast.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class ShopClickListener implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public ShopClickListener(OrderItemAdapter adapter,
			CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (item != null && item.getUid() != ZeroOneLongState.Default.getValue()) {
			Intent i = new Intent(adapter.mContext, ShopFragmentActivity.class);
			// The uid goes in unconverted, whereas TsClickListener sends it as a string under the
			// same key.
			i.putExtra(ParamKey2.ServerUid.getKey(), item.getUid());
			adapter.mContext.startActivity(i);
		} else { 
			adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_userid_isnodata));
		}
	}

}
