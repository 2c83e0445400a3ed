package com.zenvetro.V100;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvetro.R;
import com.zenvetro.hm.activity.service.HmServiceActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.Service.ServiceHomeBO;

import java.util.List;

/**
 * 频道里的服务列表：发布人、图片、标题、费用、赞数和留言数。点图片看详情，点留言看详情里的留言，
 * 点头像进店铺，点分享去分享，点赞调用页面的点赞
 */
public class ServiceListAdapter extends BaseListAdapter<ServiceHomeBO> {
	final HmServiceActivity activity;

	public ServiceListAdapter(HmServiceActivity activity, List<ServiceHomeBO> list) {
		super(activity, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleServiceViewFactory views;
		if (convertView == null) {
			views = new SingleServiceViewFactory();
			convertView = views.inflateView(activity);
			convertView.setTag(views);
		} else {
			views = (SingleServiceViewFactory) convertView.getTag();
		}

		ServiceHomeBO bean = (ServiceHomeBO) getItem(position);

		if (StringUtils.isNotEmpty(bean.getUser().getIcon())) {
			ImageLoader.getInstance().displayImage(bean.getUser().getIcon(), views.icon,
					AppUtil.getUserIconOptions((Context) activity));
		}
		if (StringUtils.isNotEmpty(bean.getUser().getSex())) {
			if (GenderFilter.Girl.getCode().equals(bean.getUser().getSex())) {
				views.sex.setImageResource(R.drawable.hm_home_item_woman);
			} else {
				views.sex.setImageResource(R.drawable.hm_home_item_man);
			}
		} else {
			views.sex.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(bean.getPicUrl())) {
			BitmapUtilsHolder.getBitmapUtils(activity).display(views.pic, bean.getPicUrl());
		}
		views.titleTv.setText(StringUtils.isNotEmpty(bean.getTitle()) ? bean.getTitle() : "");
		views.zanText.setText(bean.getReport().getPraiseNum() + "");
		views.liuyanText.setText(bean.getReport().getAllMsgNum() + "");
		views.fee.setText(StringUtils.isNotEmpty(bean.getFee()) ? bean.getFee() : "");
		views.nicknameTv.setText(StringUtils.isNotEmpty(bean.getUser().getNickname()) ? bean.getUser().getNickname() : "");
		if (bean.isPraise()) {
			views.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_select);
		} else {
			views.zanIcon.setBackgroundResource(R.drawable.hm_service_zan_normal);
		}

		// Listeners are rebuilt on every bind so they carry this position's bean.
		views.pic.setOnClickListener(new RowClickListener(bean, position, RowClickListener.DETAIL));
		views.liuyanText.setOnClickListener(new RowClickListener(bean, position, RowClickListener.COMMENTS));
		views.liuyanLayout.setOnClickListener(new RowClickListener(bean, position, RowClickListener.COMMENTS));
		views.icon.setOnClickListener(new RowClickListener(bean, position, RowClickListener.SHOP));
		views.titleLayout.setOnClickListener(new RowClickListener(bean, position, RowClickListener.SHOP));
		views.shareBg.setOnClickListener(new RowClickListener(bean, position, RowClickListener.SHARE));
		views.shareText.setOnClickListener(new RowClickListener(bean, position, RowClickListener.SHARE));
		views.zanLayout.setOnClickListener(new RowClickListener(bean, position, RowClickListener.PRAISE));
		return convertView;
	}

	class RowClickListener implements View.OnClickListener {
		static final int DETAIL = 0;
		static final int COMMENTS = 1;
		static final int SHOP = 2;
		static final int SHARE = 3;
		static final int PRAISE = 4;

		final ServiceHomeBO service;
		final int position;
		final int target;

		RowClickListener(ServiceHomeBO service, int position, int target) {
			this.service = service;
			this.position = position;
			this.target = target;
		}

		@Override
		public void onClick(View v) {
			switch (target) {
			case DETAIL:
			case COMMENTS:
				if (service.getId() == ZeroOneLongState.Default.getValue()) {
					mToast.show(activity.getString(R.string.hm_login_ta_serverid_isnodata));
				} else if (HmServiceActivity.getTopLayout(activity).getVisibility() == View.VISIBLE) {
					// While the publish panel is open a tap only closes it.
					activity.hideTopLayout();
				} else {
					Intent intent = new Intent(activity, ServerDetailActivityNew.class);
					intent.putExtra(ParamKey2.isShow.getKey(), target == COMMENTS);
					intent.putExtra(ParamKey2.ServerId.getKey(), service.getId());
					activity.startActivity(intent);
				}
				break;
			case SHOP:
				if (service.getUser().getUid() == ZeroOneLongState.Default.getValue()) {
					mToast.show(activity.getString(R.string.hm_login_ta_userid_isnodata));
				} else {
					Intent intent = new Intent(activity, ShopFragmentActivity.class);
					intent.putExtra(ParamKey2.ServerUid.getKey(), service.getUser().getUid());
					activity.startActivity(intent);
				}
				break;
			case SHARE:
				ShareManager.getInstance().initActivity(activity);
				ShareManager.getInstance().requestShareInfo(service.getId());
				break;
			case PRAISE:
				if (service.isPraise()) {
					mToast.show("您已经点赞过了");
				} else {
					activity.praiseService(service, position);
				}
				break;
			}
		}
	}
}
