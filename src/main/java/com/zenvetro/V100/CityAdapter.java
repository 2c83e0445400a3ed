/*
 * Lists cities for selection in the shared RegionItemView row with its arrow hidden. Each bind
 * attaches a CityClickListener, which reads this adapter's activity and pcityType to store the
 * choice.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.bean.RegionBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	Activity activity;
	private List<RegionBean> regions;
	int pcityType;

	public CityAdapter(Activity activity, List<RegionBean> regions, int pcityType) {
		this.activity = activity;
		this.regions = regions;
		this.pcityType=pcityType;
	}

	/**
	 * Empties the caller's list in place without notifying the view; a null list is skipped.
	 */
	public void clear() {
		if (regions != null) {
			regions.clear();
		}
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		CityViewHolder holder;
		if (view == null) {
			holder = new CityViewHolder(this);
			RegionItemView convertView = new RegionItemView();
			view = convertView.createView(activity);
			holder.labelView = convertView.label;
			holder.indicatorView = convertView.indicator;
			view.setTag(holder);
		} else {
			holder = (CityViewHolder) view.getTag();
		}
		RegionBean model = (RegionBean) getItem(i);
		String label = model.getLabel();
		holder.labelView.setText(label);
		// The arrow is hidden on every city row.
		holder.indicatorView.setVisibility(View.GONE);
		// A fresh listener on each bind ties a recycled row to its current region.
		view.setOnClickListener(new CityClickListener(this, model));
		return view;
	}
}
