/*
 * Adapter that packs a flat list of beans into rows of two, so row p shows items 2p and 2p+1.
 * getCount rounds the list size up to whole rows, and getView inflates a row through
 * PairViewFactory only when no recycled view is given, keeping the widgets in a PairViewHolder
 * tag. It then fills the left and right cells and gives each a PairItemClickListener for its bean.
 * mContext, mToast and layoutList come from BaseListAdapter.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;

import java.util.List;

/**
 * @Des servicelist 首页员工列表adapter  展示2个员工
 */
public class ServerPairAdapter extends BaseListAdapter<CBaseUserAndServerBean> {
    public ServerPairAdapter(Activity context,
                             List<CBaseUserAndServerBean> layoutList) {
        super(context, layoutList);
    }

    @Override
    public int getCount() {

        // A single entry gives one row; otherwise count is size / 2 rounded up. For example 5
        // entries give 5 / 2 = 2, plus 1 for the remainder, so 3 rows; an empty list gives 0.
        int count = 0;

        if(layoutList.size() == 1){
            return layoutList.size();
        }else{
            count = layoutList.size() / 2;
            if (layoutList.size() % 2 != 0) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PairViewHolder holder = null;
        View view = convertView;
        // No recycled view: inflate a fresh row and store its widgets in a holder tag, so later
        // reuses of this view skip the lookups.
        if (null == view) {
            holder = new PairViewHolder(this);
            PairViewFactory factory = new PairViewFactory();
            view = factory.inflateView(mContext);
            holder.hmLayout = factory.hmLayout;
            holder.payer = factory.payer;
            holder.nickname = factory.nickname;
            holder.city = factory.city;
            holder.pic = factory.pic;
            holder.title = factory.title;
            holder.fee = factory.fee;
            holder.serverType = factory.serverType;
            holder.hmLayout2 = factory.hmLayout2;
            holder.payer2 = factory.payer2;
            holder.nickname2 = factory.nickname2;
            holder.city2 = factory.city2;
            holder.pic2 = factory.pic2;
            holder.title2 = factory.title2;
            holder.fee2 = factory.fee2;
            holder.serverType2 = factory.serverType2;

            view.setTag(holder);
        } else {
            // Recycled view: reuse the holder stored when it was first inflated.
            holder = (PairViewHolder) view.getTag();
        }

        CBaseUserAndServerBean leftBean = null;
        CBaseUserAndServerBean rightBean = null;
        // Row p maps to indices 2p and 2p+1. With 5 entries, row 2 has 2*2+1 = 5, which equals the
        // size, so only leftBean is set and the right cell is hidden below.
        if ((position * 2 + 1) < layoutList.size()) {// 整数核心员工
            leftBean = layoutList.get(position * 2);
            rightBean = layoutList.get((position * 2 + 1));
        } else if ((position * 2 + 1) == layoutList.size()) {
            leftBean = layoutList.get(position * 2);
        }

        // Text fields are written even when empty, because a recycled view still shows the
        // previous row's text.
        if (leftBean != null) {
            holder.hmLayout.setVisibility(View.VISIBLE);

            // The payer label is hidden when there is no payer name and made visible again
            // otherwise, so a reused view does not keep the other row's state.
            if (StringUtils.isNotEmpty(leftBean.getPayerName())) {
                holder.payer.setText(leftBean.getPayerName());
                holder.payer.setVisibility(View.VISIBLE);
            } else {
                holder.payer.setText("");
                holder.payer.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(leftBean.getNickname())) {
                holder.nickname.setText(leftBean.getNickname());
            } else {
                holder.nickname.setText("");
            }

            if (StringUtils.isNotEmpty(leftBean.getCity())) {
                holder.city.setText(leftBean.getCity());
            } else {
                holder.city.setText("");
            }

            // The picture is requested only when a URL is present, through the BitmapUtils
            // instance from BitmapUtilsHolder.
            if (StringUtils.isNotEmpty(leftBean.getPic())) {
                BitmapUtilsHolder.getBitmapUtils(mContext).display(holder.pic, leftBean.getPic());
            }

            if (StringUtils.isNotEmpty(leftBean.getTitle())) {
                holder.title.setText(leftBean.getTitle());
            } else {
                holder.title.setText("");
            }

            if (StringUtils.isNotEmpty(leftBean.getFee())) {
                holder.fee.setText(leftBean.getFee());
            } else {
                holder.fee.setText("");
            }

            // The type label gets a rounded background filled with the bean's color string;
            // Color.parseColor throws IllegalArgumentException when that string is not a color it
            // recognizes, such as #RRGGBB.
            if (StringUtils.isNotEmpty(leftBean.getContent())) {
                holder.serverType.setText(leftBean.getContent());
                if (StringUtils.isNotEmpty(leftBean.getColor())) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(leftBean.getColor()));
                    gd.setCornerRadius(8.0F);
                    gd.setStroke(0, Color.parseColor("#222222"));
                    holder.serverType.setBackgroundDrawable(gd);
                }
            } else {
                holder.serverType.setText("");
            }

            // A new listener is made on each bind, so the tap targets the bean now shown in this
            // cell rather than one from an earlier use of the view.
            holder.hmLayout.setOnClickListener(new PairItemClickListener(this, leftBean));
        }

        if (rightBean != null) {
            holder.hmLayout2.setVisibility(View.VISIBLE);

            // Same rules as the left cell, applied to the right-cell widgets.
            if (StringUtils.isNotEmpty(rightBean.getPayerName())) {
                holder.payer2.setText(rightBean.getPayerName());
                holder.payer2.setVisibility(View.VISIBLE);
            } else {
                holder.payer2.setText("");
                holder.payer2.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(rightBean.getNickname())) {
                holder.nickname2.setText(rightBean.getNickname());
            } else {
                holder.nickname2.setText("");
            }

            if (StringUtils.isNotEmpty(rightBean.getCity())) {
                holder.city2.setText(rightBean.getCity());
            } else {
                holder.city2.setText("");
            }

            if (StringUtils.isNotEmpty(rightBean.getPic())) {
                BitmapUtilsHolder.getBitmapUtils(mContext).display(holder.pic2, rightBean.getPic());
            }

            if (StringUtils.isNotEmpty(rightBean.getTitle())) {
                holder.title2.setText(rightBean.getTitle());
            } else {
                holder.title2.setText("");
            }

            if (StringUtils.isNotEmpty(rightBean.getFee())) {
                holder.fee2.setText(rightBean.getFee());
            } else {
                holder.fee2.setText("");
            }

            if (StringUtils.isNotEmpty(rightBean.getContent())) {
                holder.serverType2.setText(rightBean.getContent());
                if (StringUtils.isNotEmpty(rightBean.getColor())) {
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor(rightBean.getColor()));
                    gd.setCornerRadius(8.0F);
                    gd.setStroke(0, Color.parseColor("#222222"));
                    holder.serverType2.setBackgroundDrawable(gd);
                }
            } else {
                holder.serverType2.setText("");
            }

            // The right cell takes the right bean, so each half of the row opens its own detail
            // screen.
            holder.hmLayout2.setOnClickListener(new PairItemClickListener(this, rightBean));
        } else {
            // INVISIBLE rather than GONE, so the empty right cell still takes up its space in the
            // row.
            holder.hmLayout2.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
