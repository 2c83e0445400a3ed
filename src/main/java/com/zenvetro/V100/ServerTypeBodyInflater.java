/*
 * Inflates the three-cell body row used for service-type children and keeps each cell's icon, name
 * and container layout in public fields. ServerTypeExpandAdapter creates one instance per new row
 * view, calls inflate, then copies the fields into its holder. Each call overwrites the fields
 * with the newest view's widgets, so they are read right after inflate.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * 服务类型
 * 显示-适配器
 *
 */
public class ServerTypeBodyInflater {
	public ImageView icon;
	public TextView name;
	public ImageView icon2;
	public TextView name2;
	public ImageView icon3;
	public TextView name3;
	
	public LinearLayout layout;
	public LinearLayout layout2;
	public LinearLayout layout3;
	
	/**
	 * 填充布局控件数据
	 * @param activity
	 * @return
	 */
	public View inflate(Activity activity){
		View view=LayoutInflater.from(activity).inflate(R.layout.hm_item_home_sx_server_type_body,null);
		icon=(ImageView) view.findViewById(R.id.icon);
		name=(TextView) view.findViewById(R.id.name);
		
		icon2=(ImageView) view.findViewById(R.id.icon_2);
		name2=(TextView) view.findViewById(R.id.name_2);
		
		icon3=(ImageView) view.findViewById(R.id.icon_3);
		name3=(TextView) view.findViewById(R.id.name_3);
		
		layout=(LinearLayout) view.findViewById(R.id.layout);
		
		layout2=(LinearLayout) view.findViewById(R.id.layout_2);
		layout3=(LinearLayout) view.findViewById(R.id.layout_3);
		
		return view;
	}
}
