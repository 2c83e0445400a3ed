/*
 * Passes the message list's load-more callback to ServerDetailActivity.loadMoreMessagesOf, with no
 * double-click check.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;
import com.zenvetro.hm.widgets.CListView_ServerMessage;

public class ServerDetailLoadmoreListener implements
		CListView_ServerMessage.OnLoadmoreListener {
	final ServerDetailActivity activity;

	public ServerDetailLoadmoreListener(ServerDetailActivity serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onLoadmore() {
		ServerDetailActivity.loadMoreMessagesOf(activity);
	}
}
