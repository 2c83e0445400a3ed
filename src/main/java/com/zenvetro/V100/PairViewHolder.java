package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.hm.widgets.CScoreTextView;

/**
 * Holds the child views of both slots of one two-slot row, copied from PairViewFactory.
 */
class PairViewHolder {
	final ServerPairAdapter adapter;

	public LinearLayout hmLayout;
	public CScoreTextView payer;
	public TextView nickname;
	public TextView city;
	public ImageView pic;
	public TextView title;
	public TextView fee;
	public TextView serverType;
	public LinearLayout hmLayout2;
	public CScoreTextView payer2;
	public TextView nickname2;
	public TextView city2;
	public ImageView pic2;
	public TextView title2;
	public TextView fee2;
	public TextView serverType2;

	PairViewHolder(ServerPairAdapter adapter) {
		this.adapter = adapter;
	}
}
