package com.zenvetro.V100;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;

/**
 * 服务类型重新取到之后格子用的点击：和 TypeItemClickListener 一样
 */
public class VersionTypeItemClickListener extends TypeItemClickListener {

	public VersionTypeItemClickListener(MyServerPublishActivity activity) {
		super(activity);
	}
}
