/*
 * Click handler that opens ServerDetailActivityNew for a service, passing its id and the
 * showComments flag. When the activity reports isTopShown, a tap only hides the input; a null
 * service or a default id gives a toast instead.
 */
package com.zenvetro.V100;

import android.content.Intent;
import android.view.View;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.server.ServiceHomeBO;

/**
 * 到动态详情
 *
 */
public class ServiceDetailClickListener implements View.OnClickListener
{
	private ServiceHomeBO service;//员工信息
	/**
	 * Sent under the ParamKey2.isShow key; ServiceHomeAdapter passes false from the picture and
	 * true from the message views.
	 */
	private boolean showComments;
	final ServiceHomeAdapter owner;

	public ServiceDetailClickListener(ServiceHomeAdapter adapter, ServiceHomeBO bean, boolean isShow){
		this.owner = adapter;
		service = bean;
		showComments = isShow;
	}
	@Override
	public void onClick(View v) {
		if (service != null && service.getId() != ZeroOneLongState.Default.getValue()) {
			// While isTopShown is true, a tap calls hideInput and no screen is started.
			if (!owner.activity.isTopShown()) {
				Intent intent = new Intent(owner.activity, ServerDetailActivityNew.class);
				intent.putExtra(ParamKey2.isShow.getKey(), showComments);
				intent.putExtra(ParamKey2.ServerId.getKey(), service.getId());
				owner.activity.startActivity(intent);
			} else {
				owner.activity.hideInput();
			}
		} else {
			owner.mToast.show(owner.activity.getString(R.string.hm_login_ta_serverid_isnodata));
		}
	}
}
