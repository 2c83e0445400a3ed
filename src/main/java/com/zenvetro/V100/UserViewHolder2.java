/*
 * Holds the six text views of one user row, kept in the row tag by UserListAdapter, and the
 * adapter that created it.
 */
package com.zenvetro.V100;

import android.widget.TextView;

class UserViewHolder2 {
	final UserListAdapter adapter;

	UserViewHolder2(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView accountView;
	public TextView ageView;
	public TextView heightView;
	public TextView emotionView;
	public TextView provView;
	public TextView cityView;
}
