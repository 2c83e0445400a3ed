/*
 * Handles a tap on a chat background by reading the chosen ChatBgPicBean from the activity's
 * picture list and moving the picOver marker to the tapped row. It then sends message 701 with the
 * picture's code and URL, under keys supplied by the activity, to the activity's handler.
 */
package com.zenvetro.V100;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.imsg.PersonSettingActivity;
import com.zenvetro.hm.model.bean.ChatBgPicBean;

public class PersonSettingChatBgItemListener implements AdapterView.OnItemClickListener {
	
	final PersonSettingActivity activity;
	/**
	 * Count of child rows whose marker is cleared on each click; it is fixed at construction.
	 */
	final int position;
	
	public PersonSettingChatBgItemListener(PersonSettingActivity activity,
			int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int clickedPosition, long id) {
		// The row id, narrowed to int, indexes the activity's picture list, so the list order must
		// match the adapter ids.
		ChatBgPicBean bgPicBean = (ChatBgPicBean) PersonSettingActivity.getBgPics(activity).get((int) id);
		// Loops over the constructor count, not the tapped index. getChildAt only reaches rows
		// currently laid out, so the count is expected to stay within the visible children.
		for (int i=0;i<position;i++) {
			ImageView pic = (ImageView) parent.getChildAt(i).findViewById(R.id.picOver);
			if (pic.getVisibility() == View.VISIBLE) {
				pic.setVisibility(View.GONE);
			}
		}
		// The marker is shown on the tapped row last, so it stays visible even if the loop above
		// hid it.
		ImageView pic = (ImageView) view.findViewById(R.id.picOver);
		pic.setVisibility(View.VISIBLE);
		// 更新数据
		Message msg = new Message();
		msg.what = 701;
		Bundle bundle = new Bundle();
		bundle.putString(PersonSettingActivity.getPicCodeKey(activity), bgPicBean.getCode());
		bundle.putString(PersonSettingActivity.getPicUrlKey(activity), bgPicBean.getPicUrl());
		msg.setData(bundle);
		PersonSettingActivity.getHandlerOf3(activity).sendMessage(msg);
	}

}
