package com.zenvetro.V100;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvetro.R;
import com.zenvetro.hm.model.server.ServerTypeContentBO;

import java.util.List;

/**
 * 发布服务页的服务类型格子：选中的类型显示选中图标，其余显示普通图标；一开始选中第一项
 */
public class TypeGridAdapter extends BaseAdapter {
	private Context context;
	private List<ServerTypeContentBO> items;
	private int selected = 0;

	public TypeGridAdapter(Context context, List<ServerTypeContentBO> items) {
		this.context = context;
		this.items = items;
	}

	public void setSelected(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hm_item_serverpub_type2, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		ServerTypeContentBO type = items.get(position);
		String iconUrl = position == selected ? type.getIconActive() : type.getIcon();
		if (StringUtils.isNotEmpty(iconUrl)) {
			ImageLoader.getInstance().displayImage(iconUrl, icon, AppUtil.createDefaultOptions());
		}
		name.setText(type.getLabel());
		return convertView;
	}
}
