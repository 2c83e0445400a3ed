/*
 * Inflates the age row layout without a parent and exposes its label; labelView stays null until
 * createView has run.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvetro.R;

public class AgeItemView {

	public TextView labelView;

	public View createView(Activity activity) {

		View rowView = LayoutInflater.from(activity).inflate(
				R.layout.hm_item_userinfo_age, null);

		labelView = (TextView) rowView.findViewById(R.id.label);

		return rowView;

	}
}
