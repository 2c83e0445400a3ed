/*
 * Binds a list of users to rows showing nickname and avatar, with a divider line under every row
 * but the last. getView reuses rows through UserViewHolder and loads avatars with Universal Image
 * Loader. It makes the whole row open that user's shop screen through UserClickListener.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.model.user.UserBO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserZanAdapter extends BaseListAdapter<UserBO> {

    /**
     * Shown in place of the avatar when a user has no icon.
     */
    private ColorDrawable placeholderDrawable = new ColorDrawable(android.R.color.transparent);

    public UserZanAdapter(Activity activity, List<UserBO> userBOs) {
        super(activity, userBOs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserViewHolder holder = null;
        // New rows are inflated, and their views are cached in a holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            holder = new UserViewHolder(this);
            convertView = inflater.inflate(R.layout.hm_item_user_zan,
                    null);

            holder.photo = (ImageView) convertView
                    .findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);

            holder.detail = (TextView) convertView
                    .findViewById(R.id.tv_detail);

            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_time);

            holder.voice = (ImageView) convertView
                    .findViewById(R.id.iv_voice);

            holder.item = (RelativeLayout) convertView
                    .findViewById(R.id.rl_item);

            holder.voiceLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_item_voice);

            holder.line = (TextView) convertView
                    .findViewById(R.id.tv_line);

            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        UserBO bo = (UserBO) getItem(position);

        System.out.println("---------------------" + bo);

        // A null item leaves the recycled row's previous content and click listener in place.
        if (bo != null) {

            // title
                if (StringUtils.isNotEmpty(bo
                        .getNickname())) {
                    holder.title.setText(bo.getNickname());
                } else {
                    holder.title.setText("");
                }

             // With no icon the avatar is cleared, so a recycled row never shows the previous
             // user's picture.
             if (StringUtils.isNotEmpty(bo
                     .getIcon())) {

                 ImageLoader instance = ImageLoader.getInstance();
                 String uri = bo.getIcon();
                 ImageView imageView = holder.photo;
                 DisplayImageOptions options = AppUtil.buildDisplayOptions(mContext, 30);
                 instance.displayImage(uri, imageView, options);
                } else {
                    // The pending load for this view is cancelled first, so an earlier request
                    // cannot finish afterwards and replace the placeholder.
                    ImageLoader.getInstance().cancelDisplayTask(holder.photo);
                    holder.photo.setImageDrawable(placeholderDrawable);
                }

                // The click listener is replaced on each bind, so it refers to the user now shown.
                convertView.setOnClickListener(new UserClickListener(this, bo));

            // Only the last row hides its divider; with 5 items in layoutList, position 4 has no
            // line.
            if (position == layoutList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
