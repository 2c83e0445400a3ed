/*
 * Inflates the user info row layout and keeps references to its six text views in public fields,
 * which the caller copies out after inflateView returns. UserListAdapter creates one per newly
 * built row.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvetro.R;

public class UserItemInflater {
	public TextView accountView;
	public TextView ageView;
	public TextView heightView;
	public TextView emotionView;
	public TextView provView;
	public TextView cityView;

	/**
	 * The fields are set only by this call, and each call overwrites them with the new row's
	 * views; the layout is inflated with no parent view.
	 */
	public View inflateView(Activity activity) {
		View convertView = LayoutInflater.from(activity).inflate(
				R.layout.hm_item_homeshop_sinfo, null);
		accountView = (TextView) convertView.findViewById(R.id.account_td);
		ageView = (TextView) convertView.findViewById(R.id.age_td);
		heightView = (TextView) convertView.findViewById(R.id.height_td);
		emotionView = (TextView) convertView.findViewById(R.id.emot_td);
		provView = (TextView) convertView.findViewById(R.id.prov_td);
		cityView = (TextView) convertView.findViewById(R.id.city_td);
		return convertView;
	}
}
