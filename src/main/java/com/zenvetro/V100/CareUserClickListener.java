/*
 * Opens ShopFragmentActivity for the tapped user, passing the uid under the ParamKey2.ServerUid
 * key. It then reports the tap through sendClickCare when a MyCareActivity is set. A uid equal to
 * the default ZeroOneLongState value shows the hm_login_ta_userid_isnodata toast instead.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.user.UserBO;

/**
 * 个人中心-关注
 * Item点击事件处理类
 *
 */
class CareUserClickListener implements View.OnClickListener {
	final CareUserAdapter adapter;
	final UserBO user;
	/**
	 * 构造
	 * @param adapter
	 * @param user
	 */
	CareUserClickListener(CareUserAdapter adapter,UserBO user) {
		this.adapter = adapter;
		this.user=user;
	}

	@Override
	public void onClick(View v) {
		//显示他的详细页面
		Intent intent = new Intent(adapter.mContext,ShopFragmentActivity.class);
		if(user.getUid() != ZeroOneLongState.Default.getValue()){
			intent.putExtra(ParamKey2.ServerUid.getKey(), user.getUid());
			adapter.mContext.startActivity(intent);
			if(adapter.careActivity !=null){
				adapter.careActivity.sendClickCare(user.getUid());
			}
		}else{
			adapter.mToast.show(adapter.mContext.getString(R.string.hm_login_ta_userid_isnodata));
		}
	}
}
