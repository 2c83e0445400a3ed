/*
 * Holds direct references to the views of one order-list row so they are looked up once, not on
 * every bind. The layout is inflated and its child views are looked up by id in a single pass, and
 * the results are stored in the public fields. The adapter then copies them into its row holder.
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

/**
 *  对view的封装类
 */
public class ItemViews{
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
	
	/**
	 * Inflates the row layout with a null parent, so the root gets no layout params from a parent
	 * yet, and caches every child view it needs. Call it once per new row. Each call creates a
	 * fresh view tree and overwrites all the fields.
	 */
	public View inflateView(Activity context) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.hm_item_yy_new, null);
		icon = (ImageView) convertView.findViewById(R.id.icon);
		sex = (ImageView) convertView.findViewById(R.id.sex);
		pic = (ImageView) convertView.findViewById(R.id.pic);
		title = (TextView) convertView.findViewById(R.id.title);
		descript = (TextView) convertView.findViewById(R.id.descript);
		fee = (TextView) convertView.findViewById(R.id.fee);
		modTime = (TextView) convertView.findViewById(R.id.modTime);
		time = (TextView) convertView.findViewById(R.id.time);
		yyBtn = (Button) convertView.findViewById(R.id.yy_btn);
		yyBtn2 = (Button) convertView.findViewById(R.id.yy_btn2);
		status = (TextView) convertView.findViewById(R.id.status);
		iconLayout=(LinearLayout) convertView.findViewById(R.id.icon_layout);
		bodyLayout=(LinearLayout) convertView.findViewById(R.id.body_layout);
		bodyBgLayout=(LinearLayout) convertView.findViewById(R.id.body_bg_layout);
		bottomLayout=(LinearLayout) convertView.findViewById(R.id.bottom_layout);
		line=convertView.findViewById(R.id.line);
		return convertView;
	}
}
