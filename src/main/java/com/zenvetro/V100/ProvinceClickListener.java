/*
 * Handles a tap on a province. It first drops any stored city entry and stores the province under
 * the keys for the owner's pcityType. The all-province entry is then also stored as the city and
 * broadcast. A province with sub-regions opens MyServerPublishNew2_cityActivity, and one without
 * just broadcasts. The screen closes in every case.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.hm.activity.myself.MyServerPublishNew2_cityActivity;
import com.zenvetro.hm.model.bean.RegionBean;

import java.util.List;

public class ProvinceClickListener implements View.OnClickListener {
	final ProvinceAdapter owner;
	private RegionBean region;

	public ProvinceClickListener(ProvinceAdapter provinceadapter,
			RegionBean region) {
		owner = provinceadapter;
		this.region = region;
	}

	@Override
	public void onClick(View view) {
		
		// Removing the old city keys stops a city from an earlier province staying paired with the
		// new one.
		if (RequestCode.MyselfInfo_pcity.getCode() == owner.pcityType) {// 基本信息-->地级市-->城市
																		// 页面跳转
			AnalyticsHelper.remove(owner.activity, "myself_mod_city_code_NEW");
			AnalyticsHelper.remove(owner.activity, "myself_mod_city_label");
			AnalyticsHelper.put(owner.activity, "myself_mod_prov_code_NEW",
					region.getCode());
			AnalyticsHelper.put(owner.activity, "myself_mod_prov_label",
					region.getLabel());
		} else if (RequestCode.HomeSX_pcity.getCode() == owner.pcityType) {// 首页
																			// 搜索关键字
																			// 显示当前地区

			AnalyticsHelper.remove(owner.activity,
					"home_user_select_city_code_NEW");
			AnalyticsHelper.remove(owner.activity,
					"home_user_select_city_label");
			AnalyticsHelper.put(owner.activity,
					"home_user_select_prov_code_NEW", region.getCode());
			AnalyticsHelper.put(owner.activity,
					"home_user_select_prov_label", region.getLabel());

		} else {// 发布页面（地级市）跳转
			AnalyticsHelper.remove(owner.activity, "server_pub_city_code_NEW");
			AnalyticsHelper.remove(owner.activity, "server_pub_city_label");
			AnalyticsHelper.put(owner.activity, "server_pub_prov_code_NEW",
					region.getCode());
			AnalyticsHelper.put(owner.activity, "server_pub_prov_label",
					region.getLabel());
		}

		// For the all-province entry, the same code and label are written again under the city
		// keys, so the city slot names the whole province.
		if (RegionFilter.All_prov.getCode().equals(region.getCode())) {// 选择的是“全省”
			if (RequestCode.MyselfInfo_pcity.getCode() == owner.pcityType) {// 基本信息-->地级市-->城市
				// 页面跳转
				AnalyticsHelper.put(owner.activity,
						"myself_mod_city_code_NEW", region.getCode());
				AnalyticsHelper.put(owner.activity, "myself_mod_city_label",
						region.getLabel());
			} else if (RequestCode.HomeSX_pcity.getCode() == owner.pcityType) {// 首页
				// 搜索关键字
				// 显示当前地区
				AnalyticsHelper.put(owner.activity,
						"home_user_select_city_code_NEW", region.getCode());
				AnalyticsHelper.put(owner.activity,
						"home_user_select_city_label", region.getLabel());
			} else {// 发布页面（地级市）跳转
				AnalyticsHelper.put(owner.activity, "server_pub_city_code_NEW",
						region.getCode());
				AnalyticsHelper.put(owner.activity, "server_pub_city_label",
						region.getLabel());
			}
			AppUtil.sendBroadcast(
					owner.activity,
					HmAction.HM_ACTION_Server_pub_pcity_select.getValue(),
					"");
		} else {// 显示地级市下的对应区域
			// Example: with pcityType equal to HomeSX_pcity, a province holding 5 cities leaves
			// home_user_select_prov_* set and home_user_select_city_* removed, then opens the city
			// screen carrying that same pcityType.
			List<RegionBean> subregions = region.getSubRegions();
			if (subregions != null && subregions.size() > 0) {
				Intent it = new Intent(owner.activity,
						MyServerPublishNew2_cityActivity.class);
				it.putExtra(ParamKey2.Pageid.getKey(),owner.pcityType);
				//传参数，把请求界面传到下一页
				owner.activity.startActivity(it);
			} else {
				// A province without sub-regions counts as a final choice, so it broadcasts like a
				// city does, and the city keys stay removed.
				AppUtil.sendBroadcast(
						owner.activity,
						HmAction.HM_ACTION_Server_pub_pcity_select.getValue(),
						"");
			}
		}
		// This also runs after the city screen starts, so going back from it skips this list.
		owner.activity.finish();
	}
}
