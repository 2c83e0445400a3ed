/*
 * Binds ServiceHomeBO items to rows for managing one's own services: picture, title, fee, times,
 * like and message counts, topic name, and a status label with a button that switches between
 * paused and open. Views are inflated once through ServiceItemViews and cached in a
 * ServiceItemHolder2 kept as the row's tag. Each bind attaches fresh listeners that hold the
 * current item. The status, top-up and long-press actions call back into a MyServerActivity given
 * through setServerActivity, and they do nothing while it is null.
 */
package com.zenvetro.V100;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zenvetro.R;
import com.zenvetro.hm.activity.myself.MyServerActivity;
import com.zenvetro.hm.model.server.ServiceHomeBO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceHomeAdapter2 extends BaseListAdapter<ServiceHomeBO> {
	Activity activity;
	/**
	 * Holds the same list object that was passed to the base constructor.
	 */
	public List<ServiceHomeBO> items;
	/**
	 * This is optional; each listener checks it for null before calling it.
	 */
	MyServerActivity serverActivity;
	
	public ServiceHomeAdapter2(Activity activity, List<ServiceHomeBO> items) {
		super(activity,items);
		this.activity = activity;
		this.items = items;
	}
	
	public void setServerActivity(MyServerActivity serverActivity){
		this.serverActivity = serverActivity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ServiceItemHolder2 itemHolder = null;

		if (convertView == null) {
			
			itemHolder = new ServiceItemHolder2(this);

			ServiceItemViews itemViews = new ServiceItemViews();
			convertView = itemViews.inflate2(activity);
			
			itemHolder.picView = itemViews.picView;
			itemHolder.titleView = itemViews.titleView;
			itemHolder.feeView = itemViews.feeView;
			itemHolder.modTimeView = itemViews.modTimeView;
			itemHolder.timeView = itemViews.timeView;
			itemHolder.payerView = itemViews.payerView;
			itemHolder.pauseOrOpenButton = itemViews.pauseOrOpenButton;
			itemHolder.topupButton = itemViews.topupButton;
			itemHolder.statusView = itemViews.statusView;
			itemHolder.zanLayout = itemViews.zanLayout;
			itemHolder.zanIconView = itemViews.zanIconView;
			itemHolder.zanView = itemViews.zanView;
			
			itemHolder.msgLayout = itemViews.msgLayout;
			itemHolder.msgView = itemViews.msgView;
			itemHolder.shareLayout = itemViews.shareLayout;
			
			itemHolder.bodyLayout = itemViews.bodyLayout;
			
			itemHolder.topicView = itemViews.topicView;
			
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ServiceItemHolder2) convertView.getTag();
		}

		// The item must be non-null, because its fields are read directly.
		final ServiceHomeBO serviceHomeBO = (ServiceHomeBO) getItem(position);
		if (StringUtils.isNotEmpty(serviceHomeBO.getPicUrl())) {
			ImageLoader.getInstance().displayImage(serviceHomeBO.getPicUrl(), itemHolder.picView, AppUtil.getDisplayOptions());
		} else {
			// Cancelling first stops a load started for this recycled view's previous item from
			// filling the view after it is cleared.
			ImageLoader.getInstance().cancelDisplayTask(itemHolder.picView);
			itemHolder.picView.setImageDrawable(null);
		}

		if (StringUtils.isNotEmpty(serviceHomeBO.getTitle())) {
			itemHolder.titleView.setText(serviceHomeBO.getTitle());
		} else {
			itemHolder.titleView.setText("");
		}

		if (StringUtils.isNotEmpty(serviceHomeBO.getFee())) {
			itemHolder.feeView.setText(serviceHomeBO.getFee());
		} else {
			itemHolder.feeView.setText("");
		}

		itemHolder.zanLayout.setOnClickListener(new ServiceZanClickListener(this, serviceHomeBO));
		
		if (serviceHomeBO.isPraise()) {
			itemHolder.zanIconView.setBackgroundResource(R.drawable.hm_service_zan_select);
		} else{
			itemHolder.zanIconView.setBackgroundResource(R.drawable.hm_service_zan_normal);
		}
		
		// getReport() must not be null here. Appending "" turns the count into text, which is
		// never empty, so a count of 3 shows "3".
		if (StringUtils.isNotEmpty(serviceHomeBO.getReport().getPraiseNum()+"")) {
			itemHolder.zanView.setText(serviceHomeBO.getReport().getPraiseNum()+"");
		} else{
			itemHolder.zanView.setText("");
		}
		
		// Tapping the message area opens the detail screen in show-only mode.
		itemHolder.msgLayout.setOnClickListener(new ServiceDetailClickListener2(this, serviceHomeBO, true));
		
		if (StringUtils.isNotEmpty(serviceHomeBO.getReport().getAllMsgNum()+"")) {
			itemHolder.msgView.setText(serviceHomeBO.getReport().getAllMsgNum()+"");
		} else{
			itemHolder.msgView.setText("");
		}
		
		// Tapping the share area starts a share request for this item through
		// ServiceMsgClickListener.
		itemHolder.shareLayout.setOnClickListener(new ServiceMsgClickListener(this, serviceHomeBO));
		
		if (StringUtils.isNotEmpty(serviceHomeBO.getModifyTime())) {
			itemHolder.modTimeView.setText(serviceHomeBO.getModifyTime());
		} else {
			itemHolder.modTimeView.setText("");
		}

		if (StringUtils.isNotEmpty(serviceHomeBO.getTime())) {
			itemHolder.timeView.setText(serviceHomeBO.getTime());
		} else {
			itemHolder.timeView.setText("");
		}
		
		// Both controls are hidden first, and only a recognised status code reveals them; an
		// unknown or null status leaves them hidden.
		itemHolder.pauseOrOpenButton.setVisibility(View.GONE);
		itemHolder.statusView.setVisibility(View.GONE);
		// A paused item offers the Open action, and a tap sends Open's code; the status text shows
		// Open's label.
		if ((serviceHomeBO.getStatus() != null) && serviceHomeBO.getStatus().equals(AuditStatus.Pause.getCode())) {
			itemHolder.pauseOrOpenButton.setVisibility(View.VISIBLE);
			itemHolder.pauseOrOpenButton.setText(AuditStatus.Open.getAction());
			itemHolder.pauseOrOpenButton.setBackgroundResource(R.drawable.hm_btn_serveropen_round_select);
			itemHolder.pauseOrOpenButton.setTextColor(activity.getResources().getColor(R.color.hm_white_best));
			itemHolder.pauseOrOpenButton.setOnClickListener(new ServiceStatusClickListener(this, serviceHomeBO,AuditStatus.Open.getCode()));
			itemHolder.pauseOrOpenButton.setEnabled(true);
			
			itemHolder.statusView.setText(AuditStatus.Open.getLabel());
			itemHolder.statusView.setVisibility(View.VISIBLE);
		}else if((serviceHomeBO.getStatus() != null) && serviceHomeBO.getStatus().equals(AuditStatus.Open.getCode())){
			itemHolder.pauseOrOpenButton.setVisibility(View.VISIBLE);
			itemHolder.pauseOrOpenButton.setText(AuditStatus.Pause.getAction());
			itemHolder.pauseOrOpenButton.setBackgroundResource(R.drawable.hm_btn_serverpause_round_select);
			itemHolder.pauseOrOpenButton.setTextColor(activity.getResources().getColor(R.color.hm_service_item_open_color));
			itemHolder.pauseOrOpenButton.setOnClickListener(new ServiceStatusClickListener(this, serviceHomeBO,AuditStatus.Pause.getCode()));
			itemHolder.pauseOrOpenButton.setEnabled(true);
			
			itemHolder.statusView.setText(AuditStatus.Pause.getLabel());
			itemHolder.statusView.setVisibility(View.VISIBLE);
		}else if ((serviceHomeBO.getStatus() != null) && serviceHomeBO.getStatus().equals(AuditStatus.Vering.getCode())) {
			itemHolder.pauseOrOpenButton.setText(AuditStatus.Vering.getLabel());
			itemHolder.pauseOrOpenButton.setTextColor(activity.getResources().getColor(R.color.hm_service_item_open_color));
			itemHolder.pauseOrOpenButton.setBackgroundResource(android.R.color.transparent);
			itemHolder.pauseOrOpenButton.setEnabled(false);
			
			itemHolder.statusView.setText(AuditStatus.Vering.getLabel());
			itemHolder.statusView.setVisibility(View.VISIBLE);
		}else if ((serviceHomeBO.getStatus() != null) && serviceHomeBO.getStatus().equals(AuditStatus.VerNotPass.getCode())) {
			itemHolder.pauseOrOpenButton.setText(AuditStatus.VerNotPass.getLabel());
			itemHolder.pauseOrOpenButton.setTextColor(activity.getResources().getColor(R.color.hm_service_item_open_color));
			itemHolder.pauseOrOpenButton.setBackgroundResource(android.R.color.transparent);
			itemHolder.pauseOrOpenButton.setEnabled(false);
			
			itemHolder.statusView.setText(AuditStatus.VerNotPass.getLabel());
			itemHolder.statusView.setVisibility(View.VISIBLE);
		}else if ((serviceHomeBO.getStatus() != null) && serviceHomeBO.getStatus().equals(AuditStatus.Close.getCode())) {
			itemHolder.pauseOrOpenButton.setText(AuditStatus.Close.getLabel());
			itemHolder.pauseOrOpenButton.setTextColor(activity.getResources().getColor(R.color.hm_service_item_open_color));
			itemHolder.pauseOrOpenButton.setBackgroundResource(android.R.color.transparent);
			itemHolder.pauseOrOpenButton.setEnabled(false);
			
			itemHolder.statusView.setText(AuditStatus.Close.getLabel());
			itemHolder.statusView.setVisibility(View.VISIBLE);
		}
		
		// The top-up, edit and delete listeners each carry this item; ServiceLongClickListener
		// also captures the position for the delete confirmation.
		itemHolder.topupButton.setOnClickListener(new ServiceItemClickListener2(this, serviceHomeBO));
		
		itemHolder.bodyLayout.setOnClickListener(new ServicePublishEditClickListener(this, serviceHomeBO));
		itemHolder.bodyLayout.setOnLongClickListener(new ServiceLongClickListener(this, serviceHomeBO, position));
		// The long-press handler is set on both the body and the whole row, so a long press on
		// either area triggers it.
		convertView.setOnLongClickListener(new ServiceLongClickListener(this, serviceHomeBO, position));
		
		if (serviceHomeBO.getTopic() != null) {
			// Shows the topic prefix string, a full-width colon and the topic name; an item
			// without a topic gets empty text.
			itemHolder.topicView.setText(activity.getResources().getString(R.string.hm_pindao_detail_name2)+"："+serviceHomeBO.getTopic().getName());
		} else {
			itemHolder.topicView.setText("");
		}
			
		return convertView;
	}
	
}
