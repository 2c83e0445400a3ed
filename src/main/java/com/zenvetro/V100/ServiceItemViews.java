/*
 * Inflates the own-service row layout and looks up its picture, text fields, like, message, share
 * and body areas, topic text, pause/open and top-up buttons, and status text. Each view is kept in
 * a public field for ServiceHomeAdapter2 to copy into its holder.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

public class ServiceItemViews {
	public ImageView picView;
	public TextView titleView;
	public TextView feeView;
	public TextView modTimeView;
	public TextView timeView;
	public TextView payerView;
	public LinearLayout zanLayout;
	/**
	 * The like icon is a TextView, and the adapter switches its background between the selected
	 * and normal drawables.
	 */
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
	
	/**
	 * Every field is null until this runs. Each lookup is cast to the type declared here, so if a
	 * view's type in the layout changes and the field does not, this throws ClassCastException. An
	 * id missing from the layout leaves its field null. The layout is inflated with a null parent.
	 */
	public View inflate2(Activity activity) {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		View convertView = mInflater.inflate(R.layout.hm_item_myself_server, null);

		this.picView = (ImageView) convertView.findViewById(R.id.pic);
		this.titleView = (TextView) convertView.findViewById(R.id.title);
		this.feeView = (TextView) convertView.findViewById(R.id.fee);
		this.modTimeView = (TextView) convertView.findViewById(R.id.modTime);
		this.timeView = (TextView) convertView.findViewById(R.id.time);
		this.payerView = (TextView) convertView.findViewById(R.id.payer);
		this.zanLayout = (LinearLayout) convertView.findViewById(R.id.ll_zan);
		this.zanIconView = (TextView) convertView.findViewById(R.id.tv_zan_icon);
		this.zanView = (TextView) convertView.findViewById(R.id.tv_zan);
		
		this.msgLayout = (LinearLayout) convertView.findViewById(R.id.ll_liuyan);
		this.msgView = (TextView) convertView.findViewById(R.id.tv_liuyan);
		this.shareLayout = (LinearLayout) convertView.findViewById(R.id.ll_share);
		
		this.bodyLayout = (LinearLayout) convertView.findViewById(R.id.body_layout);
		
		this.topicView = (TextView) convertView.findViewById(R.id.topic);
		this.pauseOrOpenButton = (Button) convertView.findViewById(R.id.yy_btn_pauseOrOpen);
		this.topupButton = (Button) convertView.findViewById(R.id.yy_btn_topup);
		this.statusView = (TextView) convertView.findViewById(R.id.status);
		
		return convertView;
	}
}
