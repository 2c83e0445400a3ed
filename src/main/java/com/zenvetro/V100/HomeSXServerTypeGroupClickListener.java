/*
 * Handles group clicks on an ExpandableListView by always returning true. That tells the list the
 * click was handled, so tapping a group header does not run the default expand or collapse.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ExpandableListView;

import com.zenvetro.hm.activity.home.HomeSX_server_typeActivity;

public class HomeSXServerTypeGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final HomeSX_server_typeActivity activity;
	
	public HomeSXServerTypeGroupClickListener(
			HomeSX_server_typeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition,
			long id) {
		return true;
	}

}
