/*
 * Base for adapters that keep their rows in items; subclasses supply getView. setItems and
 * appendItems change the list and then call notifyDataSetChanged so the attached view redraws.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.zenvetro.common.widgets.CCustomToast;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataAdapter<Colloection> extends BaseAdapter {
	protected List<Colloection> items = new ArrayList<Colloection>();
	protected Context context;
	protected LayoutInflater inflater;
	protected CCustomToast toast;

	public BaseDataAdapter(Context con, List<Colloection> list) {
		context = con;
		// A null or empty list is not kept, so items stays the adapter's own ArrayList and later
		// appends go into it.
		if (list != null && list.size() > 0) {
			items = list;
		}
		inflater = LayoutInflater.from(context);

		toast = new CCustomToast(context);
	}

	public void clearItems(){
		if(items != null){
			items.clear();
		}
	}
	/**
	 * 设置物品list,替换原有list;
	 * 
	 * @param list
	 */
	public void setItems(List<Colloection> list) {
		// Unlike the constructor, this stores the caller's list as given, even when it is null or
		// empty; a null list makes getCount report 0.
		this.items = list;
		notifyDataSetChanged();
	}

	/*
	 * items append
	 */
	public void appendItems(List<Colloection> list) {
		this.items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change whenever rows are inserted or removed.
		return position;
	}


}
