package com.zenvetro.hm.activity.main;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.YY.OrderBO;

/**
 * Opens the shop of the order's user, keyed by the user's uid.
 */
public class YYNewFragment$ItemClickEvent_toShop implements View.OnClickListener {

	final YYNewFragment fragment;
	private OrderBO bean;

	public YYNewFragment$ItemClickEvent_toShop(YYNewFragment this$0,
			OrderBO bean) {
		this.fragment = this$0;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// A uid equal to the default state value counts as missing, so a toast is shown and the
		// shop does not open.
		if(this.bean != null && this.bean.getUser() != null && this.bean.getUser().getUid() != ZeroOneLongState.Default.getValue()) {
            Intent intent = new Intent(fragment.mContext, ShopFragmentActivity.class);
            intent.putExtra(ParamKey2.ServerUid.getKey(), this.bean.getUser().getUid());
            fragment.mContext.startActivity(intent);
         } else {
        	 this.fragment.mToast.show(this.fragment.mContext.getString(R.string.hm_login_ta_userid_isnodata));
         }

	}

}
