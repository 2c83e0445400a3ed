/*
 * Base for adapters backed by layoutList, the caller's list held by reference. The add and remove
 * helpers edit it in place without notifying the view. Only refreshData calls
 * notifyDataSetChanged, so callers of the other helpers must notify themselves.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.zenvetro.common.widgets.CCustomToast;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Activity mContext;
	protected List<T> layoutList;
	protected CCustomToast mToast;

	public BaseListAdapter(Activity context, List<T> list) {
		mContext = context;
		// The list is held by reference, so edits made here show in the caller's list and edits
		// made there show here.
		layoutList = list;
		inflater = LayoutInflater.from(mContext);
		mToast = new CCustomToast(mContext);
	}

	public void addNewItemToEnd(T item) {
		if (item != null) {
			layoutList.add(item);
		}
	}

	/**
	 * Rebuilds the list with the new item in front and drops null entries on the way; for example,
	 * [a, null, b] plus x becomes [x, a, b].
	 */
	public void addNewItemToStart(T item) {
		List<T> new_points = new ArrayList<T>();
		if (item != null) {
			new_points.add(item);
		}
		for (T point : layoutList) {
			if (point != null) {
				new_points.add(point);
			}
		}
		layoutList.clear();
		if (new_points != null) {
			layoutList.addAll(new_points);
		}
	}

	public void addNewsToEnd(List<T> items) {
		if (items != null) {
			layoutList.addAll(items);
		}
	}

	/**
	 * Unlike addNewItemToStart, null entries survive; for example, items [x] placed before [a, b]
	 * give [x, a, b].
	 */
	public void addNewsToStart(List<T> items) {
		List<T> new_points = new ArrayList<T>();
		if (items != null) {
			new_points.addAll(items);
		}
		new_points.addAll(layoutList);
		layoutList.clear();
		if (new_points != null) {
			layoutList.addAll(new_points);
		}

	}

	@Override
	public int getCount() {
		return layoutList == null ? 0 : layoutList.size();
	}

	@Override
	public Object getItem(int position) {
		return layoutList != null ? layoutList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void recycle() {
		if (layoutList != null)
			layoutList.clear();
	}

	public void refreshData(List<T> list) {
		// A null list leaves the contents unchanged, but the view is still notified.
		if (list != null) {
			layoutList.clear();
			layoutList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void removeAllObj() {
		if (layoutList != null)
			layoutList.clear();
	}

	public void removeObj(int i) {
		if (layoutList != null)
			layoutList.remove(i);
	}

}
