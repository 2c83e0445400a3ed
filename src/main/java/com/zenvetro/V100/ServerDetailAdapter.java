/*
 * Builds the rows of a detail list whose "top" item becomes a header, while every other item is a
 * message row. getView inflates a fresh layout and ServerDetailViewHolder on every call, then
 * either calls bindHeader or fills the message fields. bindHeader takes its data from the static
 * ServerDetailActivityNew.serverInfo, not from the list item. Clicks are routed back through small
 * listener classes that read the package-visible activity field: replyTo for a row,
 * setupVoicePlayer for a row's voice area, and HmZanUserActivity for the two count areas. In the
 * header, the activity itself handles the into-shop views, and a VoicePlayer handles the intro
 * voice.
 */
package com.zenvetro.V100;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServerDetailAdapter extends BaseListAdapter<ServiceMsgBO> {

    /**
     * Package-visible so ServerItemClickListener, ServerVoiceClickListener and the reply and zan
     * list listeners can reach the activity.
     */
    ServerDetailActivityNew activity;
    /**
     * Replaced by a new VoicePlayer each time bindHeader sees a sound intro URL; only the latest
     * instance is kept.
     */
    private VoicePlayer voicePlayer;

    private ColorDrawable transparentDrawable = new ColorDrawable(
            android.R.color.transparent);

    public ServerDetailAdapter(ServerDetailActivityNew activity, List<ServiceMsgBO> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getItem returns Object, so the cast is needed; for a null item no row is built.
        final ServiceMsgBO msg = (ServiceMsgBO) getItem(position);
        if (msg == null) return null;

        // A new holder is made on every call and is never set as a tag; the convertView passed in
        // is replaced below, not reused.
        final ServerDetailViewHolder holder = new ServerDetailViewHolder(this);

        // The item's type picks the layout: exactly "top" gets the header layout, and anything
        // else, including a null type, gets the message layout.
        if ("top".equals(msg.getType())) {
            try {
                // Inflated with a null parent, so the root's layout params come from the list when
                // the row is attached.
                convertView = inflater.inflate(
                        R.layout.hm_activity_server_detail_head_new, null);
                /*头部设置*/
                holder.nickname = (TextView) convertView.findViewById(R.id.nickname);

                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.sex = (ImageView) convertView.findViewById(R.id.sex);

                // 内容图片
                holder.picLayout = (LinearLayout) convertView.findViewById(R.id.pic_layout);
                holder.pic = (ImageView) convertView.findViewById(R.id.pic);
                holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ll_zan);
                holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.ll_liu_layout);

                holder.serverTitle = (TextView) convertView.findViewById(R.id.server_title);
                holder.feeTd = (TextView) convertView.findViewById(R.id.fee_td);
                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
                holder.contentFLayout = (LinearLayout) convertView.findViewById(R.id.content_f_layout);
                holder.contentF = (TextView) convertView.findViewById(R.id.content_f);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.typeTh = (TextView) convertView.findViewById(R.id.type_th);
                holder.timeTd = (TextView) convertView.findViewById(R.id.time_td);
                holder.serverTitleLayout = (LinearLayout) convertView.findViewById(R.id.server_title_layout);
                holder.introTd = (TextView) convertView.findViewById(R.id.intro_td);
                holder.introVoiceLayout = (LinearLayout) convertView
                        .findViewById(R.id.intro_RecordVoice_ListenLayout);
                // Hidden by default; bindHeader makes it visible again only when serverInfo has a
                // sound intro URL.
                holder.introVoiceLayout.setVisibility(View.GONE);
                holder.introVoiceIcon = (ImageView) convertView.findViewById(R.id.intro_RecordVoice_Listen);
                holder.serverTimeTd = (TextView) convertView.findViewById(R.id.server_time_td);
                holder.transTypeTd = (TextView) convertView.findViewById(R.id.trans_type_td);
                holder.provTd = (TextView) convertView.findViewById(R.id.prov_td);
                holder.cityTd = (TextView) convertView.findViewById(R.id.city_td);
                holder.visitTd = (TextView) convertView.findViewById(R.id.visit_td);
                holder.payer = (TextView) convertView.findViewById(R.id.payer);
                holder.titleServiceView = (TextView) convertView.findViewById(R.id.tv_title_service);
                holder.lookCount = (TextView) convertView.findViewById(R.id.tv_look);
                holder.zanCount = (TextView) convertView.findViewById(R.id.tv_zan);
                holder.commentCount = (TextView) convertView.findViewById(R.id.tv_liuyan_count);
                holder.topicTd = (TextView) convertView.findViewById(R.id.topic_td);
                holder.intoShopTh = (TextView) convertView.findViewById(R.id.intoshop_th);
                holder.intoShopLayout = (LinearLayout) convertView.findViewById(R.id.intoshop_layout);
                holder.markRatingBar = (RatingBar) convertView.findViewById(R.id.mark_ratingbar);
                holder.markView = (TextView) convertView.findViewById(R.id.tv_mark);
                holder.markCountView = (TextView) convertView.findViewById(R.id.tv_mark_count);
            } catch (Exception e) {
                // 出错时沿用当前视图
            }
        } else {
            /* 消息通用设置 */
            try {
                // Same layout and view ids as ServerMessageAdapter uses, so message rows look the
                // same on both screens.
                convertView = inflater.inflate(
                        R.layout.hm_item_message, null);

                holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.rl_item);
                holder.divider = (TextView) convertView.findViewById(R.id.tv_line);
                holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_voice);
            } catch (Exception e) {
                // 出错时沿用当前视图
            }
        }


        if (msg != null) {
            // For a top item, only its type matters: the header content is read from the
            // activity's static serverInfo.
            if ("top".equals(msg.getType())) {
                /* 消息头部设置 */

                bindHeader(ServerDetailActivityNew.serverInfo, holder);
            } else {

                // Each text is set explicitly, to its value or to "", so no view keeps the
                // layout's placeholder text.
                if (StringUtils.isNotEmpty(msg.getUser().getNickname())) {
                    holder.title.setText(msg.getUser().getNickname());
                } else {
                    holder.title.setText("");
                }

                if (StringUtils.isNotEmpty(msg.getContent())) {
                    holder.detail.setText(msg.getContent());
                } else {
                    holder.detail.setText("");
                }

                if (StringUtils.isNotEmpty(msg.getTime())) {
                    holder.time.setText(msg.getTime());
                } else {
                    holder.time.setText("");
                }

                // The divider is hidden on the second-to-last index of layoutList; with a size of
                // 6 that is position 4, and every other message row shows it.
                if (position == layoutList.size() - 2) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }

                // Built per bind with this row's holder and msg, so a tap plays this row's sound.
                holder.voiceLayout.setOnClickListener(new ServerVoiceClickListener(this, holder, msg));

                // The voice area is shown only when the message has a sound URL; otherwise it is
                // GONE and its listener never fires.
                if (StringUtils.isNotEmpty(msg.getSoundContentUrl())) {
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.voiceLayout.setVisibility(View.GONE);
                }

                // With an empty icon URL nothing is loaded, and the freshly inflated photo keeps
                // whatever the layout defines.
                if (StringUtils.isNotEmpty(msg.getUser().getIcon())) {
                    ImageLoader.getInstance().displayImage(
                            msg.getUser().getIcon(),
                            holder.photo,
                            AppUtil.createIconOptions(activity, AppSession.getInstance().shareBaseIconWH));
                }

                // A tap anywhere on a message row calls activity.replyTo with this msg through
                // ServerItemClickListener.
                convertView.setOnClickListener(new ServerItemClickListener(this, msg));
            }
        }
        return convertView;
    }

    /**
     * Fills the header holder from serverInfo; a null serverInfo leaves the freshly inflated
     * header untouched. Most fields are set to their value or cleared to "" when empty.
     */
    private void bindHeader(ServiceHomeBO serverInfo, ServerDetailViewHolder holder) {
        if (serverInfo != null) {
            long serverId = serverInfo.getId();
            // Both listeners open HmZanUserActivity with the same server id; they differ only in
            // the isZan extra, false for the reply list and true for the zan list.
            holder.replyLayout.setOnClickListener(new ServerReplyListClickListener(this, serverId));
            holder.zanLayout.setOnClickListener(new ServerZanListClickListener(this, serverId));

            /* 用户头像、性别、昵称 */
            if (serverInfo.getUser() != null) {

                // Uses the head image options, unlike the icon options used for message rows.
                if (StringUtils.isNotEmpty(serverInfo.getUser().getIcon())) {
                    ImageLoader.getInstance().displayImage(
                            serverInfo.getUser().getIcon(), holder.icon, AppUtil.createHeadOptions((Context) activity));
                }
                // 名字
                if (serverInfo.getUser().getNickname() != null) {
                    holder.serverTitle.setText(serverInfo.getUser().getNickname());
                } else {
                    holder.serverTitle.setText("");
                }
                // 男女类型标识
                if (StringUtils.isNotEmpty(serverInfo.getUser().getSex())) {
                    // A sex equal to the Girl code shows the woman drawable, any other non-empty
                    // value shows the man drawable, and an empty value hides the view.
                    if (GenderFilter.Girl.getCode().equals(serverInfo.getUser().getSex())) {
                        holder.sex.setImageResource(R.drawable.hm_home_item_woman);
                    } else {
                        holder.sex.setImageResource(R.drawable.hm_home_item_man);
                    }
                } else {
                    holder.sex.setVisibility(View.GONE);
                }

                // 评分
                if (serverInfo.getUser().getReport() != null) {
                    if (String.valueOf(serverInfo.getUser().getReport().getScoreNum()) != null) {
                        // The count is placed inside the label; a score count of 12 gives
                        // "(已有12人评分)".
                        holder.markCountView.setText("(已有"
                                + serverInfo.getUser().getReport().getScoreNum() + "人评分)");
                    } else {
                        holder.markCountView.setText("");
                    }
                    if (String.valueOf(serverInfo.getUser().getReport().getAvgScore()) != null) {
                        // The average score fills both the text, with the Score_fen unit appended,
                        // and the rating bar.
                        holder.markView.setText(serverInfo.getUser().getReport().getAvgScore() + MeasureUnit.Score_fen.getUnit());
                        holder.markRatingBar.setRating(serverInfo.getUser().getReport().getAvgScore());
                    }
                    // 浏览
                    if (String.valueOf(serverInfo.getReport().getVisitNum()) != null) {
                        // Concatenating with "" turns the numeric count into text for setText.
                        holder.lookCount.setText(serverInfo.getReport().getVisitNum() + "");
                    } else {
                        holder.lookCount.setText("");
                    }
                    // 赞
                    if (String.valueOf(serverInfo.getReport().getPraiseNum()) != null) {
                        holder.zanCount.setText(serverInfo.getReport().getPraiseNum() + "");
                    } else {
                        holder.lookCount.setText("");
                    }
                    // 留言
                    if (String.valueOf(serverInfo.getReport().getAllMsgNum()) != null) {
                        // The message count is followed by "条"; for example, 7 shows as "7条".
                        holder.commentCount.setText(serverInfo.getReport().getAllMsgNum() + "条");
                    } else {
                        holder.commentCount.setText("");
                    }
                }
                // Only the cared case changes the button: cared text, white colour, care
                // background, and disabled so it cannot be tapped again. Otherwise the layout's
                // own state is kept.
                if (serverInfo.getUser().isCared()) {
                    holder.intoShopTh.setText(activity.getString(R.string.hm_myself_care_have));
                    holder.intoShopTh.setTextColor(activity.getResources().getColor(R.color.hm_white_best));
                    holder.intoShopTh.setBackgroundResource(R.drawable.hm_edittext_round_carebtn_bg);
                    holder.intoShopTh.setEnabled(false);
                }
            }
            if (serverInfo.getCity() != null) {

                // 市级
                if (StringUtils.isNotEmpty(String.valueOf(serverInfo.getCity().getCode()))) {
                    String cityCode = SysCodeHelper
                            .getSubRegionLabel(
                                    activity,
                                    String.valueOf(serverInfo.getCity().getCode())
                            );
                    if (StringUtils.isNotEmpty(cityCode)) {
                        holder.cityTd.setText(cityCode);
                    } else {
                        holder.cityTd.setText("");
                    }
                } else {
                    holder.cityTd.setText("");
                }
            }
            // The service title is set only when a picture URL exists; without one,
            // titleServiceView keeps its layout text.
            if (StringUtils.isNotEmpty(serverInfo.getPicUrl())) {
                if (StringUtils.isNotEmpty(serverInfo.getTitle())) {
                    holder.titleServiceView.setText(serverInfo.getTitle());
                } else {
                    holder.titleServiceView.setText("");
                }
            }

            if (StringUtils.isNotEmpty(serverInfo.getFee())) {
                holder.feeTd.setText(serverInfo.getFee());
            } else {
                holder.feeTd.setText("");
            }

            // 修改时间
            if (StringUtils.isNotEmpty(serverInfo.getModifyTime())) {
                holder.timeTd.setText(serverInfo.getModifyTime());
            } else {
                holder.timeTd.setText("");
            }

            // 频道
            if (serverInfo.getTopic() != null) {
                // Shows the resource label, a full-width colon, then the topic name.
                holder.topicTd.setText(activity.getResources().getString(
                        R.string.hm_pindao_detail_name2)
                        + "："
                        + serverInfo.getTopic().getName());
            } else {
                holder.topicTd.setText("");
            }

            // 服务介绍描述
            if (StringUtils.isNotEmpty(serverInfo.getIntro())) {
                holder.introTd.setText(serverInfo.getIntro());
            } else {
                holder.introTd.setText("");
            }

            // 时间
            if (StringUtils.isNotEmpty(serverInfo.getTime())) {
                // The time row is shown only when there is a time and is otherwise removed from
                // layout with GONE.
                holder.serverTimeTd.setVisibility(View.VISIBLE);
                holder.serverTimeTd.setText(serverInfo.getTime());
            } else {
                holder.serverTimeTd.setVisibility(View.GONE);
            }

            // 服务介绍语音播放事件
            holder.introVoiceLayout.setOnClickListener(activity);
            // The activity is set as the click listener first. With a sound intro URL, a new
            // VoicePlayer replaces it and the layout is made visible, undoing the GONE set in
            // getView.
            if (StringUtils.isNotEmpty(serverInfo.getSoundIntroUrl())) {
                voicePlayer = new VoicePlayer(activity, holder.introVoiceIcon, serverInfo.getSoundIntroUrl(),
                        R.drawable.hm_record_voice_f3);
                // The loading image shows on the intro icon while the sound is being fetched,
                // before the f3 drawable is used.
                voicePlayer.setLoadingImageRes(R.drawable.hm_loading_small);
                holder.introVoiceLayout.setOnClickListener(voicePlayer);
                holder.introVoiceLayout.setVisibility(View.VISIBLE);
            }
            // 查看去店看看页面
            holder.intoShopTh.setOnClickListener(activity);
            // 去店看看页面
            holder.intoShopLayout.setOnClickListener(activity);
        }
    }



}
