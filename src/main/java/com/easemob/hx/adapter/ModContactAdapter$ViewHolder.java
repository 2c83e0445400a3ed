/*
 * Caches the views of one contact row: avatar, name, section header, last message, time, state and
 * unread counters.
 */
package com.easemob.hx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ModContactAdapter$ViewHolder {
    ImageView avatar;
    TextView unreadMsgView;
    TextView nameTextview;
    TextView tvHeader;
    TextView message;
	TextView time;
	View msgState;
	TextView unreadMsgViewBak;		//黑名单标记
}
