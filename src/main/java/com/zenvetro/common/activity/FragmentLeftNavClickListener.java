/*
 * Forwards clicks on the left navigation button to the fragment's HandleLeftNavBtn. Clicks that
 * AppUtil.isFastClick reports as too rapid are dropped.
 */
package com.zenvetro.common.activity;

import android.view.View;

import com.zenvetro.V100.AppUtil;

public class FragmentLeftNavClickListener  implements View.OnClickListener {

	final CBaseFragment fragment;

	public FragmentLeftNavClickListener(CBaseFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		if(!AppUtil.isFastClick()) { //单击
			fragment.HandleLeftNavBtn();
		}
	}
}
