package com.zenvetro.V100;

import android.view.View;
import android.widget.AdapterView;

import com.zenvetro.hm.activity.myself.MyServerPublishActivity;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

/**
 * 点了一个服务类型：记下它的 code，格子里改为选中它
 */
public class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final MyServerPublishActivity activity;

	public TypeItemClickListener(MyServerPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TypeGridAdapter adapter = MyServerPublishActivity.getTypeAdapter(activity);
		ServerTypeContentBO type = (ServerTypeContentBO) adapter.getItem(position);
		MyServerPublishActivity.setTypeCode(activity, String.valueOf(type.getCode()));
		adapter.setSelected(position);
	}
}
