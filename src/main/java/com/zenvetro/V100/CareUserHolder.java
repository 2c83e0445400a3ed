/*
 * Caches the looked-up views of one followed-user row as the row's tag, so CareUserAdapter binds
 * recycled rows without repeating findViewById.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 个人中心-关注
 * 显示-适配器
 */
class CareUserHolder {
	 final CareUserAdapter adapter;
	 ImageView photo;
	 TextView title;
	 TextView detail;
	 TextView tag;
	 RelativeLayout tagRoot;
	 ImageView titleIcon;
	 RelativeLayout itemLayout;
	 TextView more;
	 TextView type;
	 View line;
	/**
	 * 构造
	 * @param adapter
	 */
	CareUserHolder(CareUserAdapter adapter){
		this.adapter=adapter;
	}
}
