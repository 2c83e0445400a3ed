package com.zenvetro.V100;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the child views of one appointment row, copied from ItemViewHolder.
 */
class OrderViewHolder {
	final OrderItemAdapter adapter;

	public TextView nickname;
	public ImageView icon;
	public ImageView sex;
	public TextView title;
	public TextView fee;
	public LinearLayout contentLayout;
	public LinearLayout contentFLayout;
	public TextView contentF;
	public TextView content;
	public TextView time;
	public TextView status;
	public TextView payer;
	public Button actionButton;
	public Button actionButton2;
	public LinearLayout tsLayout;
	public LinearLayout iconLayout;
	public LinearLayout rightLayout2;

	OrderViewHolder(OrderItemAdapter adapter) {
		this.adapter = adapter;
	}
}
