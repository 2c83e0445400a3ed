/*
 * Lists provinces for selection in the shared RegionItemView row, with an arrow on provinces that
 * have sub-regions. Each bind attaches a ProvinceClickListener, which reads this adapter's
 * activity and pcityType to store the choice and then open the next level or close.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.bean.RegionBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
	Activity activity;
	private List<RegionBean> regions;
	int pcityType;

	public ProvinceAdapter(Activity activity, List<RegionBean> regions, int pcityType) {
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
		ProvinceViewHolder holder;
		if (view == null) {
			holder = new ProvinceViewHolder(this);
			RegionItemView convertView = new RegionItemView();
			view = convertView.createView(activity);
			holder.labelView = convertView.label;
			holder.indicatorView = convertView.indicator;
			view.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) view.getTag();
		}
		RegionBean model = (RegionBean) getItem(i);
		String label = model.getLabel();
		holder.labelView.setText(label);
		if (i == 0) {
			holder.indicatorView.setVisibility(View.GONE);
		} else {
			holder.indicatorView.setVisibility(View.VISIBLE);
		}
		// This test sets the final arrow state over the position-based one above. For example, a
		// province with 3 sub-regions shows the arrow and one with a null or empty list hides it,
		// at any row including row 0.
		if (model.getSubRegions() != null
				&& model.getSubRegions().size() > 0) {
			holder.indicatorView.setVisibility(View.VISIBLE);
		} else {
			holder.indicatorView.setVisibility(View.GONE);
		}
		view.setOnClickListener(new ProvinceClickListener(this, model));
		return view;
	}
}
