/*
 * Filters the contact adapter's users by a typed prefix. performFiltering builds the matching list
 * from the adapter's copyUserList, then publishResults replaces the contents of the adapter's
 * userList with it and notifies the views. The adapter's notiyfyByFilter flag is true only during
 * the notify call that a filter result triggers. Both methods are synchronized on this filter
 * instance.
 */
package com.easemob.hx.adapter;

import android.widget.Filter;

import com.easemob.chatuidemo.domain.User;

import java.util.ArrayList;
import java.util.List;

class ModContactAdapter$MyFilter extends Filter {
	final ModContactAdapter adapter;
	/**
	 * This is the adapter's own userList, which publishResults rewrites.
	 */
	List<User> mOriginalList = null;

	public ModContactAdapter$MyFilter(ModContactAdapter adapter, List myList) {
		super();
		this.adapter = adapter;
		this.mOriginalList = myList;
	}

	@Override
	protected synchronized FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		if (mOriginalList == null) {
			mOriginalList = new ArrayList<User>();
		}
		if (prefix == null || prefix.length() == 0) {
			// 输入字符为空 则将备份的数据给results
			results.values = adapter.copyUserList;
			results.count = adapter.copyUserList.size();
		} else {
			// 输入字符存在的情况下 则开始过滤
			String filterString = prefix.toString();
			int count = adapter.copyUserList.size();
			ArrayList<User> newValues = new ArrayList<User>();

			for (int i = 0; i < count; i++) {
				User user = (User) adapter.copyUserList.get(i);
				String valueText = user.getUsername();
				// Matching is case-sensitive: a user matches if the whole username, or any
				// space-separated word of it, starts with the prefix. For example, "Ann Lee"
				// matches "Le" through its second word and is added only once because of the
				// break.
				if (valueText.startsWith(filterString)) {
					newValues.add(user);
				} else {
					// 按空格拆分后逐词匹配
					String[] words = valueText.split(" ");
					for (String word : words) {
						if (word.startsWith(filterString)) {
							newValues.add(user);
							break;
						}
					}
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected synchronized void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.userList.clear();
		adapter.userList.addAll((List<User>) results.values);
		// Zero matches leave userList empty and call notifyDataSetInvalidated instead of
		// notifyDataSetChanged.
		if (results.count > 0) {
			/**
			 * 开关变量，再次启动数据刷新操作时，不再进行数据备份 否则会重复，出现Bug
			 */
			adapter.notiyfyByFilter = true;
			adapter.notifyDataSetChanged();
			// Reset right after the notify, so later refreshes not caused by the filter see false.
			adapter.notiyfyByFilter = false;
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
