/*
 * Asks the adapter's MyCareActivity to cancel following this row's user when the follow label is
 * tapped, skipping a uid equal to the default ZeroOneLongState value or a missing activity.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.user.UserBO;

/**
 * 个人中心-关注
 * Item内取消关注点击事件
 *
 */
class CareCancelClickListener implements View.OnClickListener {

	final CareUserAdapter adapter;
	final UserBO user;

	CareCancelClickListener(CareUserAdapter adapter, UserBO user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		if(user.getUid() != ZeroOneLongState.Default.getValue()){
			if(adapter.careActivity !=null){
				adapter.careActivity.askCancelCare(user.getUid());
			}
		}
	}
}
