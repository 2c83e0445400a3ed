/*
 * Binds followed users to rows of the hm_item_pindao layout, keeping each row's views in a
 * CareUserHolder stored as the view tag. Each bound row gets two listeners that hold this adapter
 * and the row's UserBO. A row tap goes through CareUserClickListener to the user's shop page, and
 * a tap on the follow label goes through CareCancelClickListener to an unfollow request. Both
 * listeners reach MyCareActivity only through careActivity, so the unfollow tap does nothing until
 * setCareActivity has been called.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyCareActivity;
import com.zenvetro.hm.model.user.UserBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 个人中心-关注
 * 显示-适配器
 */
public class CareUserAdapter extends BaseListAdapter<UserBO> {

	/**
	 * The same list object given to the base class; getView reads each row's user from it by
	 * position.
	 */
	public List<UserBO> users;
	/**
	 * Package-visible for the click listeners, which check it for null before calling back.
	 */
	MyCareActivity careActivity;

	/**
	 * 构造
	 * @param activity
	 * @param users
	 */
	public CareUserAdapter(Activity activity, List<UserBO> users) {
		super(activity, users);
		this.users = users;
	}

	/**
	 * 设置
	 * @param careActivity
	 */
	public void setCareActivity(MyCareActivity careActivity) {
		this.careActivity = careActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CareUserHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hm_item_pindao, null);
			holder = new CareUserHolder(this);
			holder.tagRoot = (RelativeLayout) convertView
					.findViewById(R.id.rl_tag);
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.titleIcon = (ImageView) convertView
					.findViewById(R.id.iv_title);
			holder.detail = (TextView) convertView.findViewById(R.id.tv_detail);
			holder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item);
			holder.more = (TextView) convertView.findViewById(R.id.tv_more);
			holder.type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.line=convertView.findViewById(R.id.tv_line);
			convertView.setTag(holder);
		} else {
			holder = (CareUserHolder) convertView.getTag();
		}
        UserBO lisItem=users.get(position);
		if(lisItem!=null){
			holder.title.setText(lisItem.getNickname());
			holder.tagRoot.setVisibility(View.GONE);
			// 最后一项不显示分隔线
			if (position == getCount()-1){
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}
			// Both branches give the avatar the same 40dp square with a 25.6dp left margin. Only
			// the image source differs: the icon URL loaded through ImageLoader with the avatar
			// display options, or the hm_menu_unlogin drawable when the URL is empty.
			if(StringUtils.isNotEmpty(lisItem.getIcon())){
				//参数
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dipToPx(mContext, 40f),AppUtil.dipToPx(mContext,40f));
				//仅对整个View块有效-负数为剪切
				layoutParams.setMargins(AppUtil.dipToPx(mContext, 25.6f), 0, 0, 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.photo.setLayoutParams(layoutParams);
				ImageLoader.getInstance().displayImage(lisItem.getIcon(), holder.photo,
						AppUtil.getAvatarDisplayOptions((Context) mContext));
			}else{
				//参数
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dipToPx(mContext, 40f),AppUtil.dipToPx(mContext,40f));
				//仅对整个View块有效-负数为剪切
				layoutParams.setMargins(AppUtil.dipToPx(mContext, 25.6f), 0, 0, 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.photo.setLayoutParams(layoutParams);
				holder.photo.setImageResource(R.drawable.hm_menu_unlogin);
			}
			// The follow label shows as a red button only when the user's status flag is set, and
			// tapping it starts the unfollow request; otherwise it is hidden, so a recycled row
			// does not keep an old label.
			if(lisItem.isUserStatus()){
				holder.type.setBackgroundResource(R.drawable.hm_edittext_round_com_red_solid12);
				holder.type.setText(mContext.getResources().getString(R.string.hm_myself_care_have));
				holder.type.setTextColor(mContext.getResources().getColor(R.color.hm_white_best));
				holder.type.setVisibility(View.VISIBLE);
				holder.type.setOnClickListener(new CareCancelClickListener(this,lisItem));
			} else {
				holder.type.setVisibility(View.GONE);
			}
			// The title icon shows only for a user whose report exists with a serve count above
			// zero; a missing report or a count of zero or less hides it.
			if(lisItem.getReport() !=null){
				if(StringUtils.isNotEmpty(String.valueOf(lisItem.getReport().getServeNum()))){
					if(lisItem.getReport().getServeNum()>0){
						holder.titleIcon.setVisibility(View.VISIBLE);
					}else{
						holder.titleIcon.setVisibility(View.GONE);
					}
				}else{
					holder.titleIcon.setVisibility(View.GONE);
				}
			}else{
				holder.titleIcon.setVisibility(View.GONE);
			}
			// The account line always starts with the hm_account text and a full-width colon, and
			// stays bare after the colon when StringUtils finds the account empty.
			if(StringUtils.isNotEmpty(lisItem.getAccount()))
			{
				holder.detail.setText(mContext.getString(R.string.hm_account)+"："+ lisItem.getAccount());
			}else{
				holder.detail.setText(mContext.getString(R.string.hm_account)+"："+  "");
			}
			// A new listener is attached on each bind, so a recycled row opens the user it now
			// shows.
			holder.itemLayout.setOnClickListener(new  CareUserClickListener(this,lisItem));
		}
		return convertView;
	}


}
