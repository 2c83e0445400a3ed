package com.zenvetro.V100;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;
import com.zenvetro.hm.model.Service.ServerTypeContentBO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选了一个服务类型：只高亮它，记下它和它的子类型，重新加载服务列表
 */
public class ServerTypeClickListener implements View.OnClickListener {
	final HmServiceActivity activity;
	private ServerTypeContentBO content;
	private View tabView;

	public ServerTypeClickListener(HmServiceActivity activity, ServerTypeContentBO content, View tabView) {
		this.activity = activity;
		this.content = content;
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		HmServiceActivity.applyTabColors(activity, tabView);
		((TextView) v).setTextColor(HmServiceActivity.getActivityContext(activity).getResources().getColor(R.color.hm_tab_title_text_color_focus));
		AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype1_code", content.getCode());
		AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype1_label", content.getLabel());
		List<Integer> codes = new ArrayList<Integer>();
		List<ServerTypeContentBO> subContents = content.getSubContents();
		if (subContents != null && !subContents.isEmpty()) {
			for (ServerTypeContentBO sub : subContents) {
				codes.add(sub.getCode());
			}
		}
		if (!codes.isEmpty()) {
			AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "h_u_s_servertype2_code_newString_confim_HOME", JSON.toJSONString(codes));
			AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype_code_iswho", HomeServerSource.HomeServer1SX.getValue());
			HmServiceActivity.reloadServiceList(activity);
		}
	}
}
