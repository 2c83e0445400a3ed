/*
 * Holds the views of one hm_item_message row. ServerMessageAdapter fills it once when it inflates
 * a row, then reads it back from the view's tag.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {

    ImageView photo;
    TextView title;
    TextView time;
    TextView detail;
    TextView divider;
    LinearLayout itemLayout;
    LinearLayout voiceLayout;
    ImageView voiceIcon;
    final ServerMessageAdapter owner;

    MessageViewHolder(final ServerMessageAdapter owner) {
        this.owner = owner;
    }
}
