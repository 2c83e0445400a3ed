package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 服务类型
 * 显示-适配器
 *
 */
class ServerTypeViewHolder {
	/**
	 * Three icon/name/layout sets, one per slot of a three-item row. Group headers use only icon
	 * and name.
	 */
	final ServerTypeExpandAdapter adapter;
	ImageView icon;
	TextView name;
	
	ImageView icon2;
	TextView name2;
	
	ImageView icon3;
	TextView name3;
	
	LinearLayout layout;
	LinearLayout layout2;
	LinearLayout layout3;
	
	/**
	 * Set instead of adapter when the holder serves a ServerTypeAdapter2 row, which uses only icon
	 * and name, kept as the row's tag.
	 */
	final ServerTypeAdapter2 owner;
	
	ServerTypeViewHolder(ServerTypeExpandAdapter adapter){
		this.adapter=adapter;
		this.owner=null;
	}
	
	ServerTypeViewHolder(final ServerTypeAdapter2 owner) {
		this.adapter=null;
		this.owner = owner;
	}
}
