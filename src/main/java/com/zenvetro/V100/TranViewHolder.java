/*
 * Caches an option row's label and arrow views for reuse by TranAdapter.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.TextView;

class TranViewHolder {
	TextView labelView;
	ImageView indicatorView;
	final TranAdapter owner;

	TranViewHolder(TranAdapter provinceadapter) {
		owner = provinceadapter;
	}
}
