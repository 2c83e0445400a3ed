/*
 * Builds the hm_item_pcity row shared by the province, city and option lists and exposes its label
 * and the label_indior image; both stay null until createView runs.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;

public class RegionItemView {


	public TextView label;
    public ImageView indicator;

	public View createView(Activity activity) {
		View rowView = LayoutInflater.from(activity).inflate(
				R.layout.hm_item_pcity, null); 
		label = (TextView) rowView.findViewById(R.id.label);//显示数据
		indicator = (ImageView) rowView.findViewById(R.id.label_indior);
		
		return rowView;
	}
}
