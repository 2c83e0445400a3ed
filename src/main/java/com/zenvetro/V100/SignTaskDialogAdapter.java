/*
 * Renders sign tasks as rows inside a dialog. It follows SignTaskAdapter but uses a different
 * layout and the task's active picture, and its tip appends the sign progress. Rows are recycled
 * through a SignTaskDialogViewHolder tag, and the task status maps to the button's look in the
 * same three cases. A click on the Completed button goes through SignTaskDialogClickListener to
 * the SignDialogManager given at construction rather than to an activity.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.hm.model.sign.UserSignTaskBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignTaskDialogAdapter extends BaseListAdapter<UserSignTaskBean> {
	private Activity activity;
	private List<UserSignTaskBean> signTasks;
	/**
	 * Package-visible so SignTaskDialogClickListener can forward reward requests to it.
	 */
	SignDialogManager callback;

	public SignTaskDialogAdapter(Activity activity,
			List<UserSignTaskBean> signTasks, SignDialogManager callback) {
		super(activity, signTasks);
		this.activity = activity;
		this.signTasks = signTasks;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserSignTaskBean signTaskDialog = signTasks.get(position);
		SignTaskDialogViewHolder holder;
		// With no recycled row, inflate the dialog row layout, look up its child views once and
		// keep them in a holder set as the row's tag.
		if (convertView == null) {
			holder = new SignTaskDialogViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hm_item_sign_task_dialog, null, false);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.iv_sign_pic);
			holder.tipView = (TextView) convertView
					.findViewById(R.id.tv_sign_tip);
			holder.btnView = (TextView) convertView
					.findViewById(R.id.tv_sign_btn);
			convertView.setTag(holder);
		} else {
			holder = (SignTaskDialogViewHolder) convertView.getTag();
		}
		if (signTaskDialog != null) {
			// When the active picture URL fails the check, no image is loaded and the view keeps
			// whatever it already shows.
			if (StringUtils.isNotEmpty(signTaskDialog.getActivePicUrl())) {
				ImageLoader.getInstance().displayImage(
						signTaskDialog.getActivePicUrl(), holder.picView,
						AppUtil.getImageOptions(activity, 5));
			}
			if (StringUtils.isNotEmpty(signTaskDialog.getName())) {
				// For example, name "A", signNum 3 and dayNum 7 give "A", a line break, then "3/7"
				// plus a suffix in red; the name itself is also parsed as HTML.
				holder.tipView.setText(Html.fromHtml(signTaskDialog.getName()
						+ "<br><font color=\"red\">"
						+ signTaskDialog.getSignNum() + "/"
						+ signTaskDialog.getDayNum() + "日</font>"));
				// Requests a redraw of the tip view after its text changes.
				holder.tipView.invalidate();
			} else {
				holder.tipView.setText("");
			}
			// Calling equals on the code keeps a null status from throwing; such a status falls
			// through to the hidden-button branch.
			if (TaskStatus.NotComplete.getCode().equals(
					signTaskDialog.getStatus())) {
				holder.btnView.setText(TaskStatus.NotComplete.getLabel());
				holder.btnView.setTextColor(activity.getResources().getColor(
						R.color.hm_black_light));
				holder.btnView
						.setBackgroundResource(R.drawable.hm_sign_signhavebtn_grad_select);
				holder.btnView.setEnabled(false);
				holder.btnView.setVisibility(View.VISIBLE);
			} else if (TaskStatus.Completed.getCode().equals(
					signTaskDialog.getStatus())) {
				holder.btnView.setText(TaskStatus.Completed.getLabel());
				holder.btnView.setTextColor(activity.getResources().getColor(
						R.color.hm_sign_yellow));
				holder.btnView
						.setBackgroundResource(R.drawable.hm_sign_signbtn_red_select);
				// A new listener is bound on every call, so a recycled button requests the reward
				// for the task it now displays.
				holder.btnView
						.setOnClickListener(new SignTaskDialogClickListener(
								this, signTaskDialog));
				holder.btnView.setEnabled(true);
				holder.btnView.setVisibility(View.VISIBLE);
			} else if (TaskStatus.Got.getCode().equals(
					signTaskDialog.getStatus())) {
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
