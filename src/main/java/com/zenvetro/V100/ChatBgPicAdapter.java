/*
 * Renders background-picture choices as thumbnail rows, each built once by PicItemView and cached
 * in a PicViewHolder tag. The row whose item code equals selectedCode gets a visible mark.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.hm.model.bean.ChatBgPicBean;

import java.util.List;

public class ChatBgPicAdapter extends BaseListAdapter<ChatBgPicBean> {

	private Activity activity;
	/**
	 * Stays "-1" until setSelectedCode runs, so by default no row is marked unless an item's code
	 * is "-1".
	 */
	private String selectedCode = "-1";
	private ColorDrawable transparentBg = new ColorDrawable(
			android.R.color.transparent);
	 
	
	public ChatBgPicAdapter(Activity activity, List<ChatBgPicBean> list) {
		super(activity, list);
		this.activity = activity;
	}

	/**
	 * Only stores the code; the mark moves when rows are bound again through getView.
	 */
	public void setSelectedCode(String selectedCode){
		this.selectedCode=selectedCode;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder holder;
		if (convertView == null) {
			holder = new PicViewHolder(this);
			PicItemView musicItemView = new PicItemView();
			convertView = musicItemView.createView(activity);
			holder.thumb = musicItemView.thumb;
			holder.selectedMark=musicItemView.selectedMark;
			
			convertView.setTag(holder);
		} else {
			holder = (PicViewHolder) convertView.getTag();
		}

		ChatBgPicBean userm = (ChatBgPicBean) getItem(position);
		if (userm != null) {
			// Unlike the music list, this test is on the thumbnail URL: an empty URL hides the
			// picture with INVISIBLE, keeping the row's size, and hides the mark.
			if (StringUtils.isNotEmpty(userm.getThumbUrl())) {
				BitmapUtilsHolder.getBitmapUtils(activity).display(
						holder.thumb,
						userm.getThumbUrl());
				holder.thumb.setVisibility(View.VISIBLE);
				//首次加载进来显示被选中
 				 if(userm.getCode()!=null&&userm.getCode().equals(selectedCode)){
					 holder.selectedMark.setVisibility(View.VISIBLE); 
				 }else {
					 holder.selectedMark.setVisibility(View.GONE);  
				}
			
			} else {
				 holder.thumb.setVisibility(View.INVISIBLE);
				 holder.selectedMark.setVisibility(View.GONE);  
			}
		}
		return convertView;
	}

}
