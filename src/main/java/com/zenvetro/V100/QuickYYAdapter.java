/*
 * Shows QuickReserveXbBean ranges in a list. Each row is inflated once from hm_item_fast_xin, its
 * text view is cached in a XinViewHolder tag, and it is rebound with the item's range.
 */
package com.zenvetro.V100;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.quickYY.QuickYYActivity;
import com.zenvetro.hm.model.bean.QuickReserveXbBean;

import java.util.List;

public class QuickYYAdapter extends BaseListAdapter<QuickReserveXbBean> {

	private QuickYYActivity activity;
	private ColorDrawable transparentBg = new ColorDrawable(
			android.R.color.transparent);
	protected LayoutInflater inflater;
	/**
	 * Holds the same list reference that was passed to the base class.
	 */
	private List<QuickReserveXbBean> items;

	public QuickYYAdapter(QuickYYActivity quickYYActivity, List<QuickReserveXbBean> items) {
		super(quickYYActivity, items);
		this.activity = quickYYActivity;
		this.items=items;
		// Created once here, so getView does not look up the inflater for each row.
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XinViewHolder holder;
		if (convertView == null) {
			holder = new XinViewHolder(this);
			convertView = inflater.inflate(R.layout.hm_item_fast_xin, null);
			holder.xinView = (TextView)convertView.findViewById(R.id.tv_xin);
			convertView.setTag(holder);
		} else {
			holder = (XinViewHolder) convertView.getTag();
		}
		QuickReserveXbBean qxb = (QuickReserveXbBean) getItem(position);
		
		System.out.println("---------------------"+qxb);
		if(qxb!=null){
			// Example: min 1 and max 3 give "1-3" followed by the hm_danwei string; a null item
			// leaves a recycled row's old text.
			holder.xinView.setText(qxb.getMin()+"-"+qxb.getMax()+activity.getResources().getString(R.string.hm_danwei));
		}
		return convertView;
	}
}
