package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvetro.hm.model.bean.CBaseServerBean;

import java.util.List;

/**
 * 某个用户的服务列表（旧版页面）：图片、标题、费用、时间
 */
public class ServerListAdapter2 extends BaseListAdapter<CBaseServerBean> {
	/** 列表来源（自己的或别人的），由页面传入 */
	private long source;

	public ServerListAdapter2(Activity activity, List<CBaseServerBean> items, long source) {
		super(activity, items);
		this.source = source;
	}

	public void addAll(List<CBaseServerBean> items) {
		if (items != null) {
			layoutList.addAll(items);
		}
	}

	public void clear() {
		removeAllObj();
	}

	public void release() {
		recycle();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServerItemView itemView;
		if (convertView == null) {
			itemView = new ServerItemView();
			convertView = itemView.inflateView(mContext);
			convertView.setTag(itemView);
		} else {
			itemView = (ServerItemView) convertView.getTag();
		}
		CBaseServerBean server = (CBaseServerBean) getItem(position);
		if (StringUtils.isNotEmpty(server.getPic())) {
			ImageLoader.getInstance().displayImage(server.getPic(), itemView.pic);
		}
		itemView.title.setText(StringUtils.isNotEmpty(server.getTitle()) ? server.getTitle() : "");
		itemView.fee.setText(StringUtils.isNotEmpty(server.getFee()) ? server.getFee() : "");
		itemView.time.setText(StringUtils.isNotEmpty(server.getTime()) ? server.getTime() : "");
		return convertView;
	}
}
