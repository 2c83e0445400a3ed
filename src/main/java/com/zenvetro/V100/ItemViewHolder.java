/*
 * Inflates the shared order-row layout and keeps references to its child views, so they are looked
 * up once per new row rather than on every bind; OrderItemAdapter copies these references into its
 * own holder right after inflating.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * Fields stay null until inflateView runs, and each call replaces them with the views of the newly
 * inflated row, so one instance only describes the last row it inflated.
 */
public class ItemViewHolder {
    public TextView nickname; // 昵称
    public ImageView icon;// 头像
    public ImageView sex; // 性别
    public TextView title;// 标题
    public TextView fee; // 费用
    public LinearLayout contentLayout;
    public LinearLayout contentFLayout;
    public TextView contentF;
    public TextView content; // 简介
    public TextView time; // 时间
    public TextView status;
    public TextView payer;
    public Button actionButton;
    public Button actionButton2;
    public LinearLayout tsLayout;
    public LinearLayout iconLayout;
    public LinearLayout rightLayout2;

    public View inflateView(Activity activity) {
        // With a null root the row is inflated detached; the list attaches it later when the
        // adapter returns it.
        View v = LayoutInflater.from(activity).inflate(R.layout.hm_item_yy_me_or_y, null);
        nickname = (TextView) v.findViewById(R.id.nickname);
        icon = (ImageView) v.findViewById(R.id.icon);
        sex = (ImageView) v.findViewById(R.id.sex);
        title = (TextView) v.findViewById(R.id.title);
        fee = (TextView) v.findViewById(R.id.fee);
        contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
        contentFLayout = (LinearLayout) v.findViewById(R.id.content_f_layout);
        contentF = (TextView) v.findViewById(R.id.content_f);
        content = (TextView) v.findViewById(R.id.content);
        time = (TextView) v.findViewById(R.id.time);
        status = (TextView) v.findViewById(R.id.status);
        payer = (TextView) v.findViewById(R.id.payer);
        // OrderItemAdapter decides per order status which of these two buttons is visible and what
        // it does.
        actionButton = (Button) v.findViewById(R.id.yy_btn);
        actionButton2 = (Button) v.findViewById(R.id.yy_btn2);
        tsLayout = (LinearLayout) v.findViewById(R.id.ts_layout);
        iconLayout = (LinearLayout) v.findViewById(R.id.icon_layout);
        rightLayout2 = (LinearLayout) v.findViewById(R.id.right_layout2);
        return v;
    }
}
