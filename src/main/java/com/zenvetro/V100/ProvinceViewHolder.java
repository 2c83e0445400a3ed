/*
 * Caches a province row's label and arrow views for reuse by ProvinceAdapter.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

class ProvinceViewHolder {
	TextView labelView;
	ImageView indicatorView;
	final ProvinceAdapter owner;

	ProvinceViewHolder(ProvinceAdapter provinceadapter) {
		owner = provinceadapter;
	}
}
