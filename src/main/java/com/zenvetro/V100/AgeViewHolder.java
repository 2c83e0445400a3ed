/*
 * Keeps a recycled age row's label view so it needs no lookup.
 */
package com.zenvetro.V100;

import android.widget.TextView;

/**
 * Holder
 * 
 *
 */
class AgeViewHolder {
	/** 标签 */
	TextView labelView;
	final AgeAdapter owner;

	AgeViewHolder(AgeAdapter adapter) {
		this.owner = adapter;
	}

}
