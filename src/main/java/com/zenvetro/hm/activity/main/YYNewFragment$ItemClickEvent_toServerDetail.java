package com.zenvetro.hm.activity.main;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ZeroOneLongFlag;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.YY.OrderBO;

/**
 * Opens the detail page of the service in an order row.
 */
public class YYNewFragment$ItemClickEvent_toServerDetail implements View.OnClickListener {

	final YYNewFragment fragment;
	private OrderBO bean;

	/**
	 * 传 serverId
	 */
	public YYNewFragment$ItemClickEvent_toServerDetail(YYNewFragment this$0,
			OrderBO bean) {
		this.fragment = this$0;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// A service id equal to the default flag value counts as missing, so a toast is shown and
		// nothing opens.
		if (this.bean == null || this.bean.getServe() == null
				|| this.bean.getServe().getId() == ZeroOneLongFlag.Default.getValue()) {
			fragment.mToast.show(fragment.mContext.getString(R.string.hm_login_ta_serverid_isnodata));
			return;
		}
		Intent intent = new Intent(fragment.mContext,
				ServerDetailActivityNew.class);
		// Only the service id is passed; the detail page has to load the rest itself.
		intent.putExtra(ParamKey2.ServerId.getKey(), this.bean.getServe().getId());
		fragment.mContext.startActivity(intent);
	}
}
