/*
 * Renders each sign task as a list row for HmSignActivity, showing a picture, an HTML-formatted
 * name and a status button. getView reuses a recycled row through the SignTaskViewHolder kept in
 * its tag. It then sets the button's text, colour, background and enabled state from whichever
 * TaskStatus code the task's status equals. Only the Completed state attaches a
 * SignTaskClickListener, which goes back through the package-visible activity field to request
 * that task's reward.
 */
package com.zenvetro.V100;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.activity.sign.HmSignActivity;
import com.zenvetro.hm.model.sign.UserSignTaskBean;
import com.zenvetro.hm.widgets.CScoreTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignTaskAdapter extends BaseListAdapter<UserSignTaskBean> {
	/**
	 * Package-visible and typed as HmSignActivity so SignTaskClickListener can call
	 * requestTaskReward on it.
	 */
	HmSignActivity activity;
	/**
	 * The same list passed to the superclass; getView indexes it directly, so position must lie
	 * within its size.
	 */
	private List<UserSignTaskBean> signTasks;

	public SignTaskAdapter(HmSignActivity activity,
			List<UserSignTaskBean> signTasks) {
		super(activity, signTasks);
		this.activity = activity;
		this.signTasks = signTasks;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final UserSignTaskBean signTask = signTasks.get(position);
		SignTaskViewHolder holder;
		// With no recycled row, inflate one, look up its three child views once and store them in
		// a holder set as the tag, so later reuse skips the lookups.
		if (convertView == null) {
			holder = new SignTaskViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hm_item_sign_task, null, false);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.iv_sign_pic);
			holder.tipView = (CScoreTextView) convertView
					.findViewById(R.id.tv_sign_day_tip);
			holder.btnView = (TextView) convertView
					.findViewById(R.id.tv_sign_btn);
			convertView.setTag(holder);
		} else {
			holder = (SignTaskViewHolder) convertView.getTag();
		}
		if (signTask != null) {
			if (StringUtils.isNotEmpty(signTask.getPicUrl())) {
				ImageLoader.getInstance().displayImage(signTask.getPicUrl(),
						holder.picView, AppUtil.getImageOptions(activity, 5));
			}
			if (StringUtils.isNotEmpty(signTask.getName())) {
				// The name is parsed as HTML, so markup in it shows as styled text; an empty name
				// clears the text so a recycled row does not keep the previous task's name.
				holder.tipView.setText(Html.fromHtml(signTask.getName()));
			} else {
				holder.tipView.setText("");
			}
			// Calling equals on the code rather than on the status means a null status matches no
			// case and falls to the hidden-button branch.
			if (TaskStatus.NotComplete.getCode().equals(signTask.getStatus())) {
				holder.btnView.setText(TaskStatus.NotComplete.getLabel());
				holder.btnView.setTextColor(activity.getResources().getColor(
						R.color.hm_black_light));
				holder.btnView
						.setBackgroundResource(R.drawable.hm_sign_signhavebtn_grad_select);
				holder.btnView.setEnabled(false);
				holder.btnView.setVisibility(View.VISIBLE);
			} else if (TaskStatus.Completed.getCode().equals(
					signTask.getStatus())) {
				holder.btnView.setText(TaskStatus.Completed.getLabel());
				holder.btnView.setTextColor(activity.getResources().getColor(
						R.color.hm_sign_yellow));
				holder.btnView
						.setBackgroundResource(R.drawable.hm_sign_signbtn_red_select);
				// A fresh listener is bound on every call, so a recycled button requests the
				// reward for the task it now shows.
				holder.btnView.setOnClickListener(new SignTaskClickListener(
						this, signTask));
				holder.btnView.setEnabled(true);
				holder.btnView.setVisibility(View.VISIBLE);
			} else if (TaskStatus.Got.getCode().equals(signTask.getStatus())) {
				holder.btnView.setText(TaskStatus.Got.getLabel());
				holder.btnView.setTextColor(activity.getResources().getColor(
						R.color.hm_black_light));
				holder.btnView
						.setBackgroundResource(R.drawable.hm_sign_signhavebtn_grad_select);
				holder.btnView.setEnabled(false);
				holder.btnView.setVisibility(View.VISIBLE);
			} else {
				holder.btnView.setEnabled(false);
				holder.btnView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
