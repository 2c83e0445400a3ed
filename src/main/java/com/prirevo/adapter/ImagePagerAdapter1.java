package com.prirevo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirevo.jakewharton.salvage.RecyclingPagerAdapter;
import com.prirevo.utils.ListUtils;
import com.zenvetro.V100.RemoteRequest;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ClickReportRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.JumpTarget;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.hm.activity.CBrowserActivity;
import com.zenvetro.hm.activity.SplashActivity;
import com.zenvetro.hm.activity.myself.BindMobileActivity;
import com.zenvetro.hm.activity.myself.MyAccoutActivity;
import com.zenvetro.hm.activity.server.HmServiceActivity;
import com.zenvetro.hm.activity.serverDetail.ServerDetailActivityNew;
import com.zenvetro.hm.activity.shop.ShopFragmentActivity;
import com.zenvetro.hm.model.bean.HomeAdBannerBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagePagerAdapter1 extends RecyclingPagerAdapter {

	private LayoutInflater inflater;

	private List<HomeAdBannerBean> list;

	private Context mContext;

	private int size;

	private boolean isInfiniteLoop;

	public ImagePagerAdapter1(Context mContext, List<HomeAdBannerBean> list) {
		this.mContext = mContext;
		this.list = list;
		// Size is cached once here. getPosition uses this value, so later changes to the list's
		// length are not reflected in the wrap-around.
		this.size = ListUtils.getSize(list);
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : ListUtils.getSize(list);
	}

	/**
	 * get really position
	 */
	private int getPosition(int position) {
		// Wraps the pager index onto the list, e.g. size 4, position 9 gives 1. With an empty list
		// getCount is 0, so this is never called with size 0.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = new ImageView(mContext);
			holder.imageView = (ImageView) view;
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final HomeAdBannerBean bean = list.get(getPosition(position));
		if (bean != null) {
			ImageLoader.getInstance().displayImage(bean.getPicUrl(),
					holder.imageView, AppUtil.getDisplayOptions());

			// The listener is set again on every bind, because a recycled view would otherwise
			// still open the bean it showed before.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					adClick(bean);
				}
			});
		}
		return view;
	}

	/**
	 * 发送广告埋点
	 */
	private void sendAdBannerClick(String reportContent) {
		ClickReportRequest request = new ClickReportRequest(mContext);
		request.reportAdBannerClick(HmAction.get_1.getValue(), reportContent);
	}

	public void adClick(HomeAdBannerBean body) {

		// A null or empty link type does nothing at all, and no click report is sent.
		if (StringUtils.isNotEmpty(body.getLinkType())) {

			// 主界面不存在时先启动闪屏页
			if (AppSession.getInstance().mainActivity == null
					|| AppSession.getInstance().mainActivity.mPager == null) {
				Intent intent = new Intent(mContext, SplashActivity.class);
				mContext.startActivity(intent);
			}

			if (body.getLinkType().equals(JumpTarget.Default.getCode())) {
				// 默认类型不跳转
			} else if (body.getLinkType().equals(JumpTarget.H5.getCode())) {
				Intent intent = new Intent();
				intent.setClass(mContext, CBrowserActivity.class);
				String url = body.getLinkPoint();
				RemoteRequest apiRequest = new RemoteRequest(mContext);
				url += apiRequest.buildQueryUrl(apiRequest.getCommonParams());
				intent.putExtra(ParamKey2.BrowsweUrl.getKey(), url);
				String title = body.getHeadName();
				intent.putExtra(ParamKey2.BrowsweTitle.getKey(), title);
				mContext.startActivity(intent);
			} else if (body.getLinkType().equals(
					JumpTarget.Serve_detail.getCode())) {
				Intent intent = new Intent(mContext,
						ServerDetailActivityNew.class);
				if (StringUtils.isNotEmpty(body.getLinkPoint())) {
					// The link point must be a numeric id; any other text makes Long.parseLong
					// throw NumberFormatException.
					long serveId = Long.parseLong(body.getLinkPoint());
					intent.putExtra(ParamKey2.ServerId.getKey(), serveId);
					mContext.startActivity(intent);
				}
			} else if (body.getLinkType().equals(
					JumpTarget.Server_User.getCode())) {
				Intent intent = new Intent(mContext,
						ShopFragmentActivity.class);
				if (StringUtils.isNotEmpty(body.getLinkPoint())) {
					long serveUid = Long.parseLong(body.getLinkPoint());
					intent.putExtra(ParamKey2.ServerUid.getKey(), serveUid);
					mContext.startActivity(intent);
				}
			} else if (body.getLinkType().equals(JumpTarget.Topic.getCode())) {

				if (StringUtils.isNotEmpty(body.getLinkPoint())) {
					Intent intent = new Intent(mContext,
							HmServiceActivity.class);
					intent.putExtra(ParamKey2.topicId.getKey(),
							body.getLinkPoint());
					LayoutUtils.startActivityWithAnim(mContext, intent, false);
				}
			} else if (body.getLinkType().equals(JumpTarget.Pay.getCode())
					|| body.getLinkType().equals(
							JumpTarget.Serve_Order_Pay.getCode())) {
				Intent intent = new Intent(mContext, MyAccoutActivity.class);
				mContext.startActivity(intent);
			} else if (body.getLinkType().equals(JumpTarget.Serve_Order.getCode())) {
				// Switches the main screen's pager to page index 2 instead of starting an
				// activity.
				if (AppSession.getInstance().mainActivity != null
						&& AppSession.getInstance().mainActivity.mPager != null) {
					AppSession.getInstance().mainActivity.mPager.setCurrentItem(2);
				}
			} else if (body.getLinkType().equals(
					JumpTarget.Bind_Mobile.getCode())) {
				Intent intent = new Intent(mContext, BindMobileActivity.class);
				mContext.startActivity(intent);
			} else if (body.getLinkType().equals(
					JumpTarget.Serve_message.getCode())) {
				Intent intent = new Intent(mContext,
						ServerDetailActivityNew.class);
				if (StringUtils.isNotEmpty(body.getLinkPoint())) {
					long serveId = Long.parseLong(body.getLinkPoint());
					intent.putExtra(ParamKey2.ServerId.getKey(), serveId);
					mContext.startActivity(intent);
				}
			}
			// The report is sent whatever the link type, including the default and unmatched
			// types, as long as the bean asks for it.
			if (body.isListenClick()) {
				sendAdBannerClick(body.getReportContent());
			}
		}
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter1 setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		// Returns this so the call can be chained after the constructor.
		return this;
	}

	static class ViewHolder {
		ImageView imageView;
	}

}
