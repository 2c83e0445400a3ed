/*
 * Inflates the single-column service row and exposes each widget it looks up through public
 * fields; ServiceHomeAdapter copies them into a ServiceItemHolder right after inflateView returns.
 * The fields are null until inflateView runs. One factory serves one inflated row, since a second
 * call overwrites every field.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;

/**
 * Description : 动态的单栏视图构造
 *
 */
public class SingleServiceViewFactory {

    /**
     * User avatar; ServiceHomeAdapter loads it with ImageLoader and opens the user profile when it
     * is tapped.
     */
    public ImageView icon;
    public ImageView sex;
    //商厦 商圈 场地标志 +城市
    public LinearLayout pcityLayout;
    public ImageView siteTagImg;
    public TextView city;
    /**
     * Container whose layout params ServiceImageLoadCallback replaces once the picture has loaded.
     */
    public LinearLayout picLayout;
    public ImageView pic;
    /**
     * Named titleTv here but title in ServiceItemHolder.
     */
    public TextView titleTv;
    public TextView fee;
    public LinearLayout contentLayout;
    public LinearLayout contentFLayout;
    public TextView contentF;
    public TextView content;


    public LinearLayout payerLayout;
    public TextView payer;

    /**
     * ServiceHomeAdapter writes getPraiseNum into zanText and getAllMsgNum into liuyanText;
     * liuyanText and liuyanLayout open the detail with showComments true.
     */
    public TextView zanText;
    public TextView liuyanText;
    public TextView shareText;
    public LinearLayout zanLayout;
    /**
     * zanLayout receives the PraiseClickListener.
     */
    public LinearLayout liuyanLayout;
    public LinearLayout shareLayout;


    /**
     * Named nicknameTv here but nickname in ServiceItemHolder.
     */
    public TextView nicknameTv;
    /**
     * ServiceHomeAdapter uses this as a share tap target, and zanIcon's background shows the
     * praise state.
     */
    public TextView shareBg;
    public TextView zanIcon;
    /**
     * Tapping it opens the user profile, like the avatar.
     */
    public LinearLayout titleLayout;

    /**
     * 动态的单栏视图构造
     */
    public View inflateView(Activity activity) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // at this point.
        View view = LayoutInflater.from(activity).inflate(R.layout.hm_item_home_server_newsingle, null);
        // Each id must exist in hm_item_home_server_newsingle with the cast type: a missing id
        // leaves the field null, and a type mismatch throws ClassCastException here.
        icon = (ImageView) view.findViewById(R.id.icon);
        sex = (ImageView) view.findViewById(R.id.sex);
        pcityLayout = (LinearLayout) view.findViewById(R.id.pcity_layout);
        siteTagImg = (ImageView) view.findViewById(R.id.site_tag_img);
        city = (TextView) view.findViewById(R.id.city);
        picLayout = (LinearLayout) view.findViewById(R.id.pic_layout);
        pic = (ImageView) view.findViewById(R.id.pic);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        fee = (TextView) view.findViewById(R.id.fee);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        contentFLayout = (LinearLayout) view.findViewById(R.id.content_f_layout);
        contentF = (TextView) view.findViewById(R.id.content_f);
        content = (TextView) view.findViewById(R.id.content);
        payerLayout = (LinearLayout) view.findViewById(R.id.payer_layout);
        payer = (TextView) view.findViewById(R.id.payer);

        zanText = (TextView) view.findViewById(R.id.tv_zan);
        liuyanText = (TextView) view.findViewById(R.id.tv_liuyan);
        shareText = (TextView) view.findViewById(R.id.tv_share);
        zanLayout = (LinearLayout) view.findViewById(R.id.ll_zan);
        liuyanLayout = (LinearLayout) view.findViewById(R.id.ll_liuyan);
        shareLayout = (LinearLayout) view.findViewById(R.id.ll_share);


        nicknameTv = (TextView) view.findViewById(R.id.nickname_tv);
        shareBg = (TextView) view.findViewById(R.id.tv_share_bg);
        zanIcon = (TextView) view.findViewById(R.id.tv_zan_icon);
        titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);

        return view;
    }
}
