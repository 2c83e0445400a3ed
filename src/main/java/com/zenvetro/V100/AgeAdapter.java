/*
 * Feeds a list of age options into a list view, one text row per UserAgeBean. getView builds each
 * row once through AgeItemView and keeps its label in an AgeViewHolder stored as the row's tag. On
 * a recycled row it only resets the label text.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.bean.UserAgeBean;

import java.util.List;

/**
 * 年龄
 * 
 */
public class AgeAdapter extends BaseAdapter {
	/** 上下文 */
	private Activity activity;
	/** 数据 */
	private List<UserAgeBean> ages;

	/**
	 * The list is kept by reference, not copied, and a null list makes getCount throw.
	 */
	public AgeAdapter(Activity activity, List<UserAgeBean> ages) {
		this.activity = activity;
		this.ages = ages;
	}

	@Override
	public int getCount() {
		return ages.size();
	}

	@Override
	public Object getItem(int position) {
		return ages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgeViewHolder holder;
		if (convertView == null) {
			holder = new AgeViewHolder(this);
			AgeItemView convert = new AgeItemView();
			convertView = convert.createView(activity);
			holder.labelView = convert.labelView;
			convertView.setTag(holder);
		} else {
			holder = (AgeViewHolder) convertView.getTag();
		}
		UserAgeBean usercp = (UserAgeBean) getItem(position);
		holder.labelView.setText(usercp.label);
		return convertView;
	}

}
