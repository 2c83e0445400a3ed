/*
 * Opens the service detail screen when a row's right-hand area is tapped, passing the bean's serve
 * id as the ServerId extra; without a usable serve id it shows the missing-server-id toast
 * instead.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

public class ServerDetailClickListener3 implements View.OnClickListener {
	final OrderItemAdapter adapter;
	private CBaseUserAndServerBean item;
	public ServerDetailClickListener3(OrderItemAdapter adapter,
			CBaseUserAndServerBean item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// A serve id equal to ZeroOneLongState.Default's value counts as absent and shows a toast
		// instead of opening the screen.
		if (item != null &&  item.getServeId() != ZeroOneLongState.Default.getValue()) {
			// A null item falls through to the toast as well, because the null check runs before
			// getServeId.
			Intent i = new Intent(adapter.mContext, ServerDetailActivityNew.class);
			i.putExtra(ParamKey2.ServerId.getKey(),
					item.getServeId());
			adapter.mContext.startActivity(i);
		} else {
			adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}
}
