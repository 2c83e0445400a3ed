/*
 * Holds the views of one search result row for SearchResultAdapter. Every view field is left for
 * the adapter to fill; only owner is set here.
 */
package com.zenvetro.V100;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PindaoViewHolder {

    ImageView photo;
    TextView title;
    TextView detail;
    RelativeLayout tagLayout;
    TextView time;
    RelativeLayout voiceLayout;
    TextView voiceLabel;
    TextView divider;
    View lineView;

    final SearchResultAdapter owner;

    PindaoViewHolder(final SearchResultAdapter owner) {
        this.owner = owner;
    }
}
