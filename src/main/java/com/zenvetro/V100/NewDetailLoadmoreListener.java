/*
 * Forwards the zoomable list's load-more callback straight to
 * ServerDetailActivityNew.loadMoreMessages. Unlike the HmZan listener, it has no double-click
 * check.
 */
package com.zenvetro.V100;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.widgets.listview.PullToZoomListViewEx;

public class NewDetailLoadmoreListener implements
		PullToZoomListViewEx.OnLoadmoreListener {
	final ServerDetailActivityNew activity;

	public NewDetailLoadmoreListener(ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onLoadmore() {
		activity.loadMoreMessages();
	}
}
