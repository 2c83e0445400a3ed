package com.zenvetro.V100;

import android.view.View;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;

/**
 * 服务类型“全部”：只高亮它，记下选择，重新加载服务列表
 */
public class AllTypeClickListener implements View.OnClickListener {
	final HmServiceActivity activity;
	private View tabView;

	public AllTypeClickListener(HmServiceActivity activity, View tabView) {
		this.activity = activity;
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		HmServiceActivity.applyTabColors(activity, tabView);
		((TextView) v).setTextColor(HmServiceActivity.getActivityContext(activity).getResources().getColor(R.color.hm_tab_title_text_color_focus));
		AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype1_code", ChatTypeOption.ALL_inline.getValue());
		AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype1_label", ChatTypeOption.ALL_inline.getLabel());
		AnalyticsHelper.put(HmServiceActivity.getActivityContext(activity), "home_user_select_servertype_code_iswho", HomeServerSource.HomeServer2SX.getValue());
		HmServiceActivity.reloadServiceList(activity);
	}
}
