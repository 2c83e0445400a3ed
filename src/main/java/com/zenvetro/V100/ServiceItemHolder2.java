package com.zenvetro.V100;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the child views of one of my services' rows, copied from ServiceItemViews.
 */
class ServiceItemHolder2 {
	final ServiceHomeAdapter2 adapter;

	public ImageView picView;
	public TextView titleView;
	public TextView feeView;
	public TextView modTimeView;
	public TextView timeView;
	public TextView payerView;
	public LinearLayout zanLayout;
	public TextView zanIconView;
	public TextView zanView;
	public TextView msgView;
	public LinearLayout msgLayout;
	public LinearLayout shareLayout;
	public LinearLayout bodyLayout;
	public TextView topicView;
	public Button pauseOrOpenButton;
	public Button topupButton;
	public TextView statusView;

	ServiceItemHolder2(ServiceHomeAdapter2 adapter) {
		this.adapter = adapter;
	}
}
