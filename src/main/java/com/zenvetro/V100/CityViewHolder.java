/*
 * Caches a city row's label and arrow views for reuse by CityAdapter.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
	TextView labelView;
	ImageView indicatorView;
	final CityAdapter owner;

	CityViewHolder(CityAdapter cityadapter) {
		owner = cityadapter;
	}
}
