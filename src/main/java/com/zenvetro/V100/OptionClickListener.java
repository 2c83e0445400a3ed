/*
 * Handles a tap on an option row of TranAdapter. It stores the option's code and label under keys
 * matching the owner's pcityType, sends the matching select broadcast and closes the screen.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.model.bean.CSysCodeLabelBean;

public class OptionClickListener implements View.OnClickListener {
	final TranAdapter owner;
	private CSysCodeLabelBean option;

	public OptionClickListener(TranAdapter provinceadapter,
			CSysCodeLabelBean option) {
		owner = provinceadapter;
		this.option = option;
	}

	@Override
	public void onClick(View view) { 
		// pcityType here holds a RequestCode value, not a city.
		if (RequestCode.ServerPublish2_tran.getCode() == owner.pcityType) {// 服务发布-->交通方式-->选择
			AnalyticsHelper.put(owner.activity, "server_pub_tran_code",
					option.getCode());
			AnalyticsHelper.put(owner.activity, "server_pub_tran_label",
					option.getLabel());
			AppUtil.sendBroadcast(
					owner.activity,
					HmAction.HM_ACTION_Server_pub_tran_select.getValue(),
					"");
		}else if (RequestCode.ServerPublish2_timeunit.getCode() == owner.pcityType) {// 服务发布-->出行时间单位-->选择
			AnalyticsHelper.put(owner.activity, "server_pub_timeunit_code",
					option.getCode());
			AnalyticsHelper.put(owner.activity, "server_pub_timeunit_label",
					option.getLabel());
			AppUtil.sendBroadcast(
					owner.activity,
					HmAction.HM_ACTION_Server_pub_timeunit_select.getValue(),
					"");
		} 
		// For any other pcityType nothing is stored or broadcast, yet the screen still closes.
		owner.activity.finish();
	}
}
