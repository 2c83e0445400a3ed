/*
 * Shows UserBO entries as rows of account, age, height, emotion, province and city. New rows come
 * from UserItemInflater, with their views copied into a UserViewHolder2 stored as the row tag;
 * recycled rows reuse that holder. Each of the six views is set or cleared on every call, so a
 * recycled row never shows an earlier user's text. Emotion and region codes become labels through
 * SysCodeHelper.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.hm.model.user.UserBO;

import java.util.List;

public class UserListAdapter extends BaseListAdapter<UserBO> {
	private Activity activity;

	public UserListAdapter(Activity activity, List<UserBO> userList) {
		super(activity, userList);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserViewHolder2 holder;
		if (convertView == null) {
			holder = new UserViewHolder2(this);
			UserItemInflater inflater = new UserItemInflater();
			convertView = inflater.inflateView(activity);
			holder.accountView = inflater.accountView;
			holder.ageView = inflater.ageView;
			holder.heightView = inflater.heightView;
			holder.emotionView = inflater.emotionView;
			holder.provView = inflater.provView;
			holder.cityView = inflater.cityView;
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder2) convertView.getTag();
		}
		// The entry comes from the superclass's getItem and is cast to UserBO.
		UserBO user = (UserBO) getItem(position);
		if (StringUtils.isNotEmpty(user.getAccount())) {
			holder.accountView.setText(user.getAccount());
		} else {
			holder.accountView.setText("");
		}
		// An age equal to the AgeRange.ALL code is blanked like an empty one; otherwise the unit
		// from MeasureUnit.Age_shui is appended.
		if (StringUtils.isNotEmpty(user.getAge())
				&& !user.getAge().equals(AgeRange.ALL.getCode())) {
			holder.ageView.setText(user.getAge() + MeasureUnit.Age_shui.getUnit());
		} else {
			holder.ageView.setText("");
		}
		// A height equal to the HeightRange.ALL code is blanked; otherwise the
		// MeasureUnit.Height_cm unit is appended.
		if (StringUtils.isNotEmpty(user.getHeight())
				&& !user.getHeight().equals(HeightRange.ALL.getCode())) {
			holder.heightView.setText(user.getHeight() + MeasureUnit.Height_cm.getUnit());
		} else {
			holder.heightView.setText("");
		}
		if (StringUtils.isNotEmpty(user.getEmotion())) {
			holder.emotionView.setText(SysCodeHelper.getEmotionLabel(activity,
					user.getEmotion()));
		} else {
			holder.emotionView.setText("");
		}
		// The province object may be null, so its code is read only when present; a missing
		// object, an empty code or a code with no label all leave the view blank.
		String provCode = null;
		if (null != user.getProv()) {
			provCode = user.getProv().getCode();
		}
		if (StringUtils.isNotEmpty(provCode)) {
			String provStr = SysCodeHelper.getRegionLabel(activity, provCode);
			if (StringUtils.isNotEmpty(provStr)) {
				holder.provView.setText(provStr);
			} else {
				holder.provView.setText("");
			}
		} else {
			holder.provView.setText("");
		}
		// The city follows the same rules but is looked up as a sub-region label.
		String cityCode = null;
		if (null != user.getCity()) {
			cityCode = user.getCity().getCode();
		}
		if (StringUtils.isNotEmpty(cityCode)) {
			String cityStr = SysCodeHelper.getSubRegionLabel(activity, cityCode);
			if (StringUtils.isNotEmpty(cityStr)) {
				holder.cityView.setText(cityStr);
			} else {
				holder.cityView.setText("");
			}
		} else {
			holder.cityView.setText("");
		}
		return convertView;
	}

}
