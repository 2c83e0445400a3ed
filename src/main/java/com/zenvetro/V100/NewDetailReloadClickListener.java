/*
 * Click handler that calls reloadContent directly, skipping the network check that
 * NewDetailNetworkClickListener makes.
 */
package com.zenvetro.V100;

import android.view.View;

import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;

public class NewDetailReloadClickListener implements View.OnClickListener {

	final ServerDetailActivityNew activity;

	public NewDetailReloadClickListener(ServerDetailActivityNew serverDetailActivity) {
		activity = serverDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.reloadContent();
	}
}
