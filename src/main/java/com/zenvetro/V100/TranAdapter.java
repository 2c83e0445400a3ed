/*
 * Lists code-label options in the shared RegionItemView row with the arrow hidden. Each bind
 * attaches an OptionClickListener, which reads this adapter's activity and pcityType.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenvetro.hm.model.bean.CSysCodeLabelBean;

import java.util.List;

public class TranAdapter extends BaseAdapter {
	Activity activity;
	private List<CSysCodeLabelBean> options;
	/**
	 * Holds a RequestCode value that OptionClickListener matches to pick the storage keys and the
	 * broadcast.
	 */
	int pcityType;

	public TranAdapter(Activity activity, List<CSysCodeLabelBean> options, int pcityType) {
		this.activity = activity;
		this.options = options;
		this.pcityType=pcityType;
	}

	/**
	 * Empties the caller's list in place without notifying the view; a null list is skipped.
	 */
	public void clear() {
		if (options != null) {
			options.clear();
		}
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		TranViewHolder holder;
		if (view == null) {
			holder = new TranViewHolder(this);
			RegionItemView convertView = new RegionItemView();
			view = convertView.createView(activity);
			holder.labelView = convertView.label;
			holder.indicatorView = convertView.indicator; 
			view.setTag(holder);
		} else {
			holder = (TranViewHolder) view.getTag();
		}
		CSysCodeLabelBean model = (CSysCodeLabelBean) getItem(i);
		String label = model.getLabel();
		holder.labelView.setText(label);

		// The arrow is hidden on every option row, and a fresh listener ties a recycled row to its
		// current option.
		holder.indicatorView.setVisibility(View.GONE); 
		view.setOnClickListener(new OptionClickListener(this, model));
		return view;
	}
}
