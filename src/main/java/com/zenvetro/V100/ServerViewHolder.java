/*
 * Holds the child views of one service row. ServerListAdapter fills it from ServerItemView and
 * keeps it as the row view's tag, so recycled rows skip view lookups. ServerBitmapCallback resizes
 * picture and pictureLayout through it.
 */
package com.zenvetro.V100;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @description ServerViewHolder   服务列表项的控件
 *
 */
class ServerViewHolder {
    public ImageView picture;
    public LinearLayout pictureLayout;
    public TextView title;
    public TextView fee;
    public TextView time;
    public TextView city;
    LinearLayout zanLayout;
    TextView zanIcon;
    TextView zanCount;
    LinearLayout commentLayout;
    TextView commentCount;
    LinearLayout shareLayout;
    TextView nickname;
    final ServerListAdapter owner;

    ServerViewHolder(ServerListAdapter owner) {
        this.owner = owner;
    }
}
