/*
 * Binds a list of services to rows showing picture, title, fee, modification time, city, like and
 * comment counts, and a share action. getView reuses rows through ServerViewHolder and starts a
 * picture load whose ServerBitmapCallback fades the image in and resizes the row. It attaches a
 * new listener to each clickable area on every bind. Like and share clicks go through the fragment
 * given to setFragment; with none set, they do nothing.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.shop.ShopServerFragment;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 
 * @description ServerListAdapter   服务列表adapter
 *
 */
public class ServerListAdapter extends BaseListAdapter<ServiceHomeBO> {

	/**
	 * Start layer of the fade built in showFadeImage.
	 */
	private ColorDrawable placeholderDrawable = new ColorDrawable(android.R.color.transparent);
	
	/**
	 * Called by ServerBitmapCallback once a bitmap loads; cross-fades from the placeholder to the
	 * bitmap over 500 ms.
	 */
	final void showFadeImage(ImageView imageView, Bitmap bitmap) {
		// 动画显示图片
		final TransitionDrawable new_d_avatar = new TransitionDrawable(new Drawable[] { placeholderDrawable, new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(new_d_avatar);
		new_d_avatar.startTransition(500);
	}

	/**
	 * Read by PraiseClickListener2 and ServerActionClickListener; stays null until setFragment is
	 * called.
	 */
	ShopServerFragment fragment;
	
	public void setFragment(ShopServerFragment fragment) {
		this.fragment = fragment;
	}

	public ServerListAdapter(Activity activity, List<ServiceHomeBO> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ServerViewHolder holder = null;

		// New rows are built by ServerItemView, and their views are copied into a holder stored as
		// the tag; recycled rows get the holder back from the tag.
		if (convertView == null) {
			holder = new ServerViewHolder(this);
			
			ServerItemView siv = new ServerItemView();
			convertView = siv.inflateView(mContext);
			
			holder.picture = siv.pic;
			holder.pictureLayout = siv.picLayout;
			holder.title = siv.title;
			holder.fee = siv.fee;
			holder.time = siv.time;
			holder.city = siv.city;
			
			holder.zanLayout = siv.zanLayout;
			holder.zanIcon = siv.zanIcon;
			holder.zanCount = siv.zanCount;
			
			holder.commentLayout = siv.commentLayout;
			holder.commentCount = siv.commentCount;
			
			holder.shareLayout = siv.shareLayout;
			
			holder.nickname = siv.nickname;

			convertView.setTag(holder);
		} else {
			holder = (ServerViewHolder) convertView.getTag();
		}

		ServiceHomeBO serviceHomeBO = (ServiceHomeBO) getItem(position);

		// pic
		if (StringUtils.isNotEmpty(serviceHomeBO.getPicUrl())) {
			
			BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(mContext);
			// The callback captures this holder, so the resize applies to this row's picture and
			// picture layout.
			bitmapUtils.display(holder.picture, serviceHomeBO.getPicUrl(), new ServerBitmapCallback(this, holder));
		}
		// Listeners are recreated on every bind, so each one captures the item now shown in the
		// recycled row.
		holder.picture.setOnClickListener(new ServerDetailClickListener2(this, (ServiceHomeBO) serviceHomeBO, false));

		// title
		if (StringUtils.isNotEmpty(((ServiceHomeBO) serviceHomeBO).getTitle())) {
			// All spaces are removed from the title, so "Home cleaning" shows as "Homecleaning".
			holder.title.setText(serviceHomeBO.getTitle().replace(" ", ""));
		} else {
			holder.title.setText("");
		}
		// fee
		if (StringUtils.isNotEmpty(((ServiceHomeBO) serviceHomeBO).getFee())) {
			holder.fee.setText(serviceHomeBO.getFee());
		} else {
			holder.fee.setText("");
		}
		// time
		if (StringUtils.isNotEmpty(((ServiceHomeBO) serviceHomeBO)
				.getModifyTime())) {
			holder.time.setText(serviceHomeBO
					.getModifyTime());
		} else {
			holder.time.setText("");
		}

		// city
		if (((ServiceHomeBO) serviceHomeBO).getCity() != null) {

			// The city code is turned into text and looked up through
			// SysCodeHelper.getSubRegionLabel; an empty label clears the text.
			if (StringUtils.isNotEmpty(String
					.valueOf(((ServiceHomeBO) serviceHomeBO)
							.getCity().getCode()))) {

				String cityName = SysCodeHelper.getSubRegionLabel(
						mContext,
						String.valueOf(((ServiceHomeBO) serviceHomeBO)
								.getCity().getCode()));

				if (StringUtils.isNotEmpty(cityName)) {
					holder.city.setText(cityName);
				} else {
					holder.city.setText("");
				}
			} else {
				holder.city.setText("");
			}
		}

		// 赞
		holder.zanLayout
				.setOnClickListener(new PraiseClickListener2(this, (ServiceHomeBO) serviceHomeBO, position));

		// The like icon follows isPraise, the same flag PraiseClickListener2 checks before sending
		// a like.
		if (serviceHomeBO.isPraise()) {
			holder.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_select);
		} else {
			holder.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_normal);
		}
		// zan
		if (StringUtils.isNotEmpty(serviceHomeBO.getReport().getPraiseNum() + "")) {
			// The count is shown as its decimal text, so 12 becomes "12".
			holder.zanCount.setText(serviceHomeBO.getReport().getPraiseNum() + "");
		} else {
			holder.zanCount.setText("");
		}

		// 留言
		holder.commentLayout
				.setOnClickListener(new ServerDetailClickListener2(this, (ServiceHomeBO) serviceHomeBO, true));

		if (StringUtils.isNotEmpty(serviceHomeBO.getReport().getAllMsgNum() + "")) {
			holder.commentCount
					.setText(serviceHomeBO.getReport().getAllMsgNum() + "");
		} else {
			holder.commentCount.setText("");
		}

		// share
		holder.shareLayout.setOnClickListener(new ServerActionClickListener(this, (ServiceHomeBO) serviceHomeBO));

		return convertView;
	}

}
