/*
 * Inflates the group title layout for ServerTypeExpandAdapter, hides its icon at once, and exposes
 * the icon and name views through public fields for the adapter to copy into its holder.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * 服务类型
 * 显示-适配器
 *
 */
public class ServerTypeTitleInflater {
	public ImageView icon;
	public TextView name;
	
	/**
	 * 填充布局控件数据
	 * @param activity
	 * @return
	 */
	public View inflate(Activity activity){
		View view=LayoutInflater.from(activity).inflate(R.layout.hm_item_home_sx_server_type_title,null);
		icon=(ImageView) view.findViewById(R.id.icon);
		icon.setVisibility(View.GONE);
		name=(TextView) view.findViewById(R.id.name);		
		return view;
	}
}
