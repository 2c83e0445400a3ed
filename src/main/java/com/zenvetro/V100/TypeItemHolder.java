/*
 * Keeps an icon and a name view together with the ServerTypeAdapter passed to its constructor.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 主页-搜索-服务类型
 * 显示-适配器
 *
 */
class TypeItemHolder {
	final ServerTypeAdapter adapter;
	ImageView icon;
	TextView name;
	TypeItemHolder(ServerTypeAdapter adapter){
		this.adapter=adapter;
	}
}
