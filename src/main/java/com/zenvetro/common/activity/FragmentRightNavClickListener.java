/*
 * Forwards clicks on the right navigation button to the fragment's HandleRightNavBtn. Clicks that
 * AppUtil.isFastClick reports as too rapid are dropped.
 */
package com.zenvetro.common.activity;

import android.view.View;

import com.zenvetro.V100.AppUtil;

public class FragmentRightNavClickListener  implements View.OnClickListener {

	final CBaseFragment fragment;

	public FragmentRightNavClickListener(CBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(!AppUtil.isFastClick()) { //单击
			fragment.HandleRightNavBtn();
		}
	}

}
