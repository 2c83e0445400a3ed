/*
 * Click handler that opens ShopFragmentActivity for the service owner's uid. It shows a toast
 * instead when there is no service or the uid equals ZeroOneLongState.Default. ServiceHomeAdapter
 * attaches it to both the avatar and the title layout.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;

/**
 * 显示用户信息
 *   
 */
public class UserProfileClickListener implements View.OnClickListener
{
	private  ServiceHomeBO service;//员工信息
	final ServiceHomeAdapter owner;
	
	public UserProfileClickListener(ServiceHomeAdapter adapter,ServiceHomeBO bean){
		this.owner = adapter;
		service = bean;
	}
	@Override
	public void onClick(View v) {
		// getUser() is dereferenced without a check, so a non-null service must carry a user.
		if (service != null && service.getUser().getUid() != ZeroOneLongState.Default.getValue()) {
			Intent intent = new Intent(owner.activity, ShopFragmentActivity.class);
			// The uid goes under the ParamKey2.ServerUid key, so the shop screen has to look it up
			// under that same key.
			intent.putExtra(ParamKey2.ServerUid.getKey(), service.getUser().getUid());
			owner.activity.startActivity(intent);
		} else {
			owner.mToast.show(owner.activity.getString(R.string.hm_login_ta_userid_isnodata));
		}
	}
}
