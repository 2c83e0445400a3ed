/*
 * Caches the child views of one message row, both chat and push-message layouts, so a recycled row
 * can be rebound without looking its views up again. The fields are package-private so code in the
 * same package can set and read them directly.
 */
package com.easemob.hx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageAdapter$ViewHolder {
    LinearLayout container_status_btn;
    LinearLayout ll_container;
    ImageView iv_avatar;
    TextView tv_usernick;
    TextView tv_delivered;
    TextView tv_ack;
    TextView tv_file_name;
    TextView tv_file_size;
    TextView tv_file_download_state;
    /**
     * Push-message rows use this group: a content icon with three text items, plus a title, a red
     * title label and a divider line.
     */
    LinearLayout pushMsg_Content_Layout;
    ImageView pushMsg_Content_Icon;
    TextView pushMsg_Content_Item1;
    TextView pushMsg_Content_Item2;
    TextView pushMsg_Content_Item3;
    LinearLayout pushMsg_Title_Layout;
    TextView pushMsg_Title;
    TextView pushMsg_Title_Red;
    View pushMsg_Title_Line;
    ImageView playBtn;
    TextView timeLength;
    TextView size;
    LinearLayout iv_layout;
    ProgressBar pb;
    ImageView staus_iv;
    ImageView iv;
    TextView tv;
    LinearLayout pushMsg_Layout;
    ImageView iv_read_status;// 已读回执状态显示
}
