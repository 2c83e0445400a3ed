/*
 * Holds every view either row kind of ServerDetailAdapter may use. Because the adapter makes a new
 * holder per row, only the group that matches the inflated layout is filled; the other group stays
 * null.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class ServerDetailViewHolder {

    /**
     * Message row views, found in hm_item_message.
     */
    ImageView photo;
    ImageView sex;
    TextView title;
    TextView detail;
    TextView time;
    ImageView voiceIcon;
    TextView divider;
    LinearLayout itemLayout;
    LinearLayout voiceLayout;

    /**
     * Header views from this line to the end, found in hm_activity_server_detail_head_new.
     */
    TextView nickname;
    ImageView icon;
    LinearLayout picLayout;
    ImageView pic;
    LinearLayout zanLayout;
    LinearLayout replyLayout;
    LinearLayout contentLayout;
    LinearLayout contentFLayout;
    LinearLayout serverTitleLayout;
    LinearLayout introVoiceLayout;
    ImageView introVoiceIcon;

    TextView typeTh;
    TextView timeTd;
    TextView feeTd;
    TextView serverTitle;
    TextView serverTimeTd;
    TextView introTd;

    TextView content;
    TextView contentF;
    TextView transTypeTd;
    TextView provTd;
    TextView cityTd;
    TextView visitTd;
    TextView payer;

    TextView titleServiceView;
    TextView lookCount;
    TextView zanCount;
    TextView commentCount;
    TextView topicTd;
    TextView intoShopTh;
    LinearLayout intoShopLayout;

    TextView markView;
    TextView markCountView;
    RatingBar markRatingBar;

    final ServerDetailAdapter owner;

    ServerDetailViewHolder(final ServerDetailAdapter owner) {
        this.owner = owner;
    }
}
