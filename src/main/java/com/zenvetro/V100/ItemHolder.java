package com.zenvetro.V100;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the child views of one order row, copied from ItemViews.
 */
class ItemHolder {
	final OrderListAdapter adapter;

	public ImageView icon;
	public ImageView sex;
	public ImageView pic;
	public TextView title;
	public TextView descript;
	public TextView fee;
	public TextView modTime;
	public TextView time;
	public Button yyBtn;
	public Button yyBtn2;
	public TextView status;
	public LinearLayout iconLayout;
	public LinearLayout bodyLayout;
	public LinearLayout bodyBgLayout;
	public LinearLayout bottomLayout;
	public View line;

	ItemHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
