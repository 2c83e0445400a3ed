/*
 * Caches the range text view of a QuickYYAdapter row.
 */
package com.zenvetro.V100;

import android.widget.TextView;

class XinViewHolder {
	TextView xinView;
	final QuickYYAdapter owner;

	XinViewHolder(QuickYYAdapter quickYYAdapter) {
		owner = quickYYAdapter;
	}
}
