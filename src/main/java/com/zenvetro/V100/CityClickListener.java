/*
 * When a city is tapped, stores its code and label under keys picked by the owner's pcityType,
 * sends the pcity-select broadcast and closes the screen.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.bean.RegionBean;

public class CityClickListener implements View.OnClickListener {
	final CityAdapter owner;
	private RegionBean region;

	public CityClickListener(CityAdapter cityadapter, RegionBean region) {
		owner = cityadapter;
		this.region = region;
	}

	@Override
	public void onClick(View view) {
		// Any type other than MyselfInfo_pcity or HomeSX_pcity falls through to the server_pub
		// keys.
		if (RequestCode.MyselfInfo_pcity.getCode() == owner.pcityType) {// 基本信息-->城市 页面跳转
			AnalyticsHelper.put(owner.activity, "myself_mod_city_code_NEW",
					region.getCode());
			AnalyticsHelper.put(owner.activity, "myself_mod_city_label",
					region.getLabel());
		} else if (RequestCode.HomeSX_pcity.getCode() == owner.pcityType) {// 首页
																			// 搜索关键字
																			// 显示当前地区
			AnalyticsHelper.put(owner.activity,
					"home_user_select_city_code_NEW", region.getCode());
			AnalyticsHelper.put(owner.activity,
					"home_user_select_city_label", region.getLabel());
		}else {// 发布页面()跳转
			AnalyticsHelper.put(owner.activity, "server_pub_city_code_NEW",
					region.getCode());
			AnalyticsHelper.put(owner.activity, "server_pub_city_label",
					region.getLabel());
		}
		// The keys are written before the broadcast and the finish, so the new values are in place
		// when the action goes out.
		AppUtil.sendBroadcast(owner.activity,
				HmAction.HM_ACTION_Server_pub_pcity_select.getValue(), "");
		owner.activity.finish();
	}
}
