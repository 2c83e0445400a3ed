package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;

import com.zenvetro.hm.model.server.ServerTypeContentBO;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 住家主页-搜索-服务类型	
 * EXPAND-Item点击事件
 *
 */
public class ServerTypeExpandItemClickListener implements View.OnClickListener {

	private ServerTypeContentBO group;
	private ServerTypeContentBO item;
	private ImageView icon;
	/**
	 * Gives access to the hosting activity for storing, broadcasting and finishing.
	 */
	final ServerTypeExpandAdapter adapter;

	public ServerTypeExpandItemClickListener(ServerTypeExpandAdapter adapter, ServerTypeContentBO group, ServerTypeContentBO item, ImageView icon) {
		this.adapter = adapter;
		this.group = group;
		this.item = item;
		this.icon = icon;
	}

	@Override
	public void onClick(View v){
		// Does nothing unless both group and item are non-null.
		if(group!=null){
			if(item!=null){
				// Switches the tapped slot's icon to the active image when one is given.
				if(StringUtils.isNotEmpty(item.getIconActive()))
				{
					ImageLoader.getInstance().displayImage(item.getIconActive(), icon,AppUtil.getDisplayOptions());
					icon.setTag(item.getIconActive());
				}
				// 保存所选的一级、二级服务类型
				AnalyticsHelper.put(adapter.activity, "home_user_select_servertype1_code", group.getCode());
				AnalyticsHelper.put(adapter.activity, "home_user_select_servertype1_label", group.getLabel());
				
				AnalyticsHelper.put(adapter.activity, "home_user_select_servertype2_code", item.getCode());
				AnalyticsHelper.put(adapter.activity, "home_user_select_servertype2_label", item.getLabel());
				// All four values are stored before the broadcast goes out, so the selection is
				// already saved when it is sent. The activity closes afterwards.
				AppUtil.sendBroadcast(adapter.activity, HmAction.HM_ACTION_Home_SX_ServerType_Select.getValue(), "");
				adapter.activity.finish();
			}
		}
	}

}
