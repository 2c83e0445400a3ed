/*
 * Shows a list of messages, one hm_item_message row each, reusing rows through a MessageViewHolder
 * stored as the view's tag. Because a recycled row still shows the last item it held, each bind
 * resets every text, the divider, the voice area and the photo. Listeners are re-created on each
 * bind, so a row click goes to setReplyTarget and a voice tap goes to setupIntroVoice on the
 * activity, always with the current message.
 */
package com.zenvetro.V100;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivity;
import com.zenvetro.hm.model.serverMessage.ServiceMsgBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServerMessageAdapter extends BaseListAdapter<ServiceMsgBO> {

    /**
     * Package-visible so MessageItemClickListener and MessageVoiceClickListener can call back into
     * the activity.
     */
    ServerDetailActivity activity;

    private ColorDrawable transparentDrawable = new ColorDrawable(
            android.R.color.transparent);

    public ServerMessageAdapter(ServerDetailActivity activity, List<ServiceMsgBO> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MessageViewHolder holder;

        // Views are looked up only once, when a row is first inflated; later binds of a recycled
        // row read the holder from its tag.
        if (convertView == null) {

            holder = new MessageViewHolder(this);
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
            // The tag is what makes the holder available to the else branch below on reuse.
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // 拿到当前item position位置的值
        ServiceMsgBO message = (ServiceMsgBO) getItem(position);

        // A null item leaves the row as it was last bound, showing the previous item's content.
        if (message != null) {

            // Empty values are set to "" rather than skipped, so a recycled row never keeps the
            // previous item's text.
            if (StringUtils.isNotEmpty(message.getUser().getNickname())) {
                holder.title.setText(message.getUser().getNickname());
            } else {
                holder.title.setText("");
            }

            if (StringUtils.isNotEmpty(message.getContent())) {
                holder.detail.setText(message.getContent());
            } else {
                holder.detail.setText("");
            }

            if (StringUtils.isNotEmpty(message.getTime())) {
                holder.time.setText(message.getTime());
            } else {
                holder.time.setText("");
            }

            // The divider is hidden only on the last position; with 4 items that is position 3.
            if (position == layoutList.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Replaced on every bind so the listener carries this message's sound URL, not the URL
            // of the item the row showed before.
            holder.voiceLayout.setOnClickListener(new MessageVoiceClickListener(this, holder, message));

            if (StringUtils.isNotEmpty(message.getSoundContentUrl())) {
                holder.voiceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.voiceLayout.setVisibility(View.GONE);
            }

            // With no icon URL the photo is cleared, so a recycled row never shows another user's
            // image.
            if (StringUtils.isNotEmpty(message.getUser().getIcon())) {
                ImageLoader.getInstance().displayImage(
                        message.getUser().getIcon(),
                        holder.photo,
                        AppUtil.createIconOptions(activity, AppSession.getInstance().shareBaseIconWH));
            } else {
                // Cancelling first stops a load started for the row's previous item from landing
                // after the photo is cleared.
                ImageLoader.getInstance().cancelDisplayTask(holder.photo);
                holder.photo.setImageDrawable(null);
            }

            // Also replaced on each bind, so the reply target is the message now shown.
            convertView.setOnClickListener(new MessageItemClickListener(this, message));
        }
        return convertView;
    }


}
