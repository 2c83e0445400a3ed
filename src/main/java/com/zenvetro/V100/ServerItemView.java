/*
 * Inflates the service list item layout and exposes its child views as public fields, which
 * ServerListAdapter copies into a ServerViewHolder. inflateView must run before any field is read;
 * until then, every field is null.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

public class ServerItemView {
	public ImageView pic;
	public LinearLayout picLayout;
	public TextView title;
	public TextView fee;
	public LinearLayout zanLayout;
	public TextView zanIcon;
	public TextView zanCount;
	public LinearLayout commentLayout;
	public TextView commentCount;
	public LinearLayout shareLayout;
	public TextView nickname;
	public TextView time;
	public TextView city;
	
	public View inflateView(Activity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.hm_item_homeshop_server, null);
		pic = (ImageView) view.findViewById(R.id.pic);
		picLayout = (LinearLayout) view.findViewById(R.id.pic_layout);
		
		// The width is read from UserConfigStore under screen_width as a string; when absent, the
		// default "0" gives width 0, and text that is not a whole number makes parseInt throw
		// NumberFormatException.
		int width = Integer.parseInt((String)UserConfigStore.get(activity, "screen_width", "0"));
		// Picture height is 60% of that width, truncated; for example, 1080 gives 648.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int)(width * 0.6));
		pic.setLayoutParams(params);
		title = (TextView) view
				.findViewById(R.id.title);
		
		fee = (TextView) view.findViewById(R.id.fee);
		time = (TextView) view.findViewById(R.id.time);
		
		city = (TextView) view
				.findViewById(R.id.city_td);
		
		zanLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
		zanIcon = (TextView) view.findViewById(R.id.tv_zan_icon);
		zanCount = (TextView) view.findViewById(R.id.tv_zan);
		
		commentLayout = (LinearLayout) view.findViewById(R.id.ll_liuyan);
		commentCount = (TextView) view.findViewById(R.id.tv_liuyan);
		
		shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);
		nickname = (TextView) view.findViewById(R.id.nickname_tv);
		
		return view;
	}
}
