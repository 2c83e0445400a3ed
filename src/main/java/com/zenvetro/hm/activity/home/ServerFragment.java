/*
 * Shows a shop's service list with paging and pull-to-refresh in a CListViewServer. Three request
 * methods each register a receiver for their own action and send a ServerListRequest.
 * handleCBroadcast parses each reply and posts a success or fail code to mBaseHandler, and
 * handleBaseMessage routes it to setList, setList_Loadmore or setList_Refresh. Paging state is
 * kept in offset and latest_time: the first page sets them and later replies update them. The
 * first load starts either when the fragment becomes visible and the signed-in user owns the shop,
 * or when the shop-info-finish broadcast arrives, and mHasLoadedOnce limits it to one start.
 */
package com.zenvetro.hm.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.server.ServerListBO;
import com.zenvetro.hm.model.bean.CBaseServerBean;
import com.zenvetro.hm.widgets.CListViewServer;
import com.zenvetro.V100.ServerListRequest;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.ServerListAdapter2;
import com.zenvetro.V100.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends CBaseFragment implements View.OnClickListener {

	/**
	 * Receiver for the shop-info-finish action, registered in onActivityCreated and unregistered
	 * in onDestroyView.
	 */
	private ThisBroadcastReceiver thisBroadcastReceiver;

	private LinearLayout haoduo_loading_view;
	private LinearLayout haoduo_no_data_view;
	private LinearLayout haoduo_no_net_view;
	private TextView haoduo_nodata_info;
	private ServerListAdapter2 adapter;

	private LayoutInflater layoutInflater;

	@SuppressWarnings("unused")
	private View mParentView;

	private CListViewServer home_server_lv2;
	private boolean mHasLoadedOnce = false;

	// 偏移量
	private int offset = FlagType.Default.getValue();
	/**
	 * latest_time and offset are sent with each load-more request; setList first sets them from
	 * the first page.
	 */
	private String latest_time = "";
	/**
	 * Stays true until the first load-more response; only that response overwrites latest_time.
	 */
	private boolean latest_time_isrecord = true;


	private HomeShopFragmentActivity mActivity;
	/**
	 * Only getList sets uid; the load-more and refresh requests reuse it and just toast while it
	 * is null or Default.
	 */
	Long uid;
	/**
	 * what codes: 2xx first page, 3xx load-more, 4xx refresh; the last digit is 1 for success and
	 * 0 for failure.
	 */
	private final char MSG_ID_Show_Success = 201;
	private final char MSG_ID_Show_Fail = 200;
	private final char MSG_ID_Show_Loadmore_Success = 301;
	private final char MSG_ID_Show_Loadmore_Fail = 300;
	private final char MSG_ID_Show_Refresh_Success = 401;
	private final char MSG_ID_Show_Refresh_Fail = 400;

	/**
	 * Requests the first page for AppSession.shopUid and keeps the uid for later paging requests;
	 * with no usable uid it toasts and sends nothing.
	 */
	private void getList() {
		// 初始数据请求
		String action = HmAction.VS_ACTION_HomeShop_Server_List.getAction();
		initBroadcastReceiver(action);
		// 页尺寸
		int pagesize = FlagType.Default.getValue();
		uid = ZeroOneLongState.Default.getValue();
		uid = AppSession.getInstance().shopUid;
		if (uid == null
				|| uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show("Serverfrag" + getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}

		ServerListRequest slr = new ServerListRequest(mContext);

		// 发送请求
		slr.send(mContext, action, uid, pagesize, "",ZeroOneLongState.Other.getValue());

	}

	/**
	 * Asks for the next page using the offset and latest_time stored from earlier replies, under
	 * the load-more action so the reply is appended.
	 */
	private void getList_loadmore() {
		
		// 加载更多数据请求
		String action = HmAction.VS_ACTION_Home_Server_List_Loadmore.getAction();
		initBroadcastReceiver(action);

		if (uid == null
				|| uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}

		ServerListRequest slr = new ServerListRequest(mContext);
		// 发送请求

		slr.send(mContext, action,uid, offset, latest_time,ZeroOneLongState.Other.getValue());
	}

	/**
	 * Asks for the first page again with the default page value and an empty time, under the
	 * refresh action, so the reply replaces the list's contents instead of binding a new adapter.
	 */
	private void getList_refresh() {
		
		// 刷新请求
		String action = HmAction.VS_ACTION_Home_Server_List_Refresh.getAction();

		initBroadcastReceiver(action);
		// 页尺寸
		int pagesize = FlagType.Default.getValue();

		if (uid == null
				|| uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_ta_userid_isnodata));
			return;
		}

		ServerListRequest slr = new ServerListRequest(mContext);

		// 发送请求
		slr.send(mContext, action, uid, pagesize,"",ZeroOneLongState.Other.getValue());

	}

	private void initView() {
		initErrorTipBar(mParentView);
		layoutInflater = LayoutInflater.from(mContext);

		haoduo_loading_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_loading_view);
		haoduo_no_data_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_data_view);
		haoduo_no_net_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_net_view);
		haoduo_nodata_info = (TextView) mParentView
				.findViewById(R.id.haoduo_nodata_info);

		// 列表
		home_server_lv2 = (CListViewServer) mParentView
				.findViewById(R.id.home_server_lv2);
		/**
		 * 加载更多按钮
		 */
		home_server_lv2.onLoadmoreRemoveFooterView();

	}



	/**
	 * Registers on the context for shop-info-finish; handleCBroadcast's last branch handles that
	 * action and starts the first load.
	 */
	private void registerThisReceiver() {
		String action = HmAction.VS_ACTION_HomeShop_Info_Finish.getAction();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(action);
		thisBroadcastReceiver = new ThisBroadcastReceiver(this);
		mContext.registerReceiver(thisBroadcastReceiver, iFilter);
	}

	/**
	 * 设置列表
	 * 
	 * @param result
	 */
	private void setList(ResponseVO<ServerListBO> result) {
		// A null result, data or service list shows a header with the hm_no_data text, and an
		// empty list shows the inflated header unchanged. Otherwise the paging state is taken from
		// the response and a new adapter is bound.
		if (result == null|| result.getData() == null || result.getData().getServices() == null) {
			List<CBaseServerBean> listbean = new ArrayList<CBaseServerBean>();

			adapter = new ServerListAdapter2(mContext, listbean,ZeroOneLongState.Other.getValue());
			home_server_lv2.setAdapter(adapter);

			setTitleView();
			View v = layoutInflater.inflate(R.layout.haoduo_no_data, null); 
			v.setVisibility(View.VISIBLE); 
			TextView homeshop_no_data_info = (TextView) v.findViewById(R.id.haoduo_nodata_info);
			homeshop_no_data_info.setText(getString(R.string.hm_no_data));
			home_server_lv2.addHeaderView(v);

		} else {
			if (result.getData().getServices().isEmpty()) {
				List<CBaseServerBean> listbean = new ArrayList<CBaseServerBean>();

				adapter = new ServerListAdapter2(mContext, listbean,ZeroOneLongState.Other.getValue());
				home_server_lv2.setAdapter(adapter);

				setTitleView();

				View v = layoutInflater.inflate(R.layout.haoduo_no_data, null); 
				v.setVisibility(View.VISIBLE); 
				home_server_lv2.addHeaderView(v);

			} else {
				// ntof is the offset for the next load-more request; the value ControlSignal.Stop
				// means no further pages.
				offset = result.getData().getNtof();
				latest_time = result.getData().getLatest_time();

				adapter = new ServerListAdapter2(mContext, result.getData()
				 .getServices(), ZeroOneLongState.Other.getValue()); // 实例化
				home_server_lv2.setAdapter(adapter); // 绑定Adapter

				// 判断最后列表是否非空;为空，去掉"加载更多"按钮
				if (offset == ControlSignal.Stop.getValue()) {
					home_server_lv2.onLoadmoreRemoveFooterView();
				}

				setTitleView();
			}

		}
	}

	/**
	 * 设置列表
	 * 
	 */
	private void setList_Loadmore(ResponseVO<ServerListBO> result) {
		// A reply without data only ends the load-more indicator and leaves offset unchanged, so
		// the same page can be asked for again.
		if (result == null || result.getData() == null) {
			home_server_lv2.onLoadmoreComplete();
		} else {
			offset = result.getData().getNtof();
			// For example, if the first page sets T1 and the first load-more returns T2, later
			// pages keep T2 even when they report another time.
			if (latest_time_isrecord) {
				latest_time = result.getData().getLatest_time();
				latest_time_isrecord = false;
			}

			if (result.getData().getServices() != null) {
				// Appends to the adapter built by setList, so a first page must have been shown.
				adapter.addAll(result.getData().getServices());
				adapter.notifyDataSetChanged();
			}

			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				home_server_lv2.onLoadmoreComplete();
			}

		}
	}

	/**
	 * 设置列表
	 * 
	 * @param result
	 */
	private void setList_Refresh(ResponseVO<ServerListBO> result) {
		// With data, the list is replaced in place and offset and latest_time are reset from the
		// response; in every case the refresh indicator is cleared at the end.
		if (result != null && result.getData() != null) {
			latest_time = result.getData().getLatest_time();
			offset = result.getData().getNtof();

			if (result.getData().getServices() != null) {
				adapter.clear();
				adapter.addAll(result.getData().getServices());
			}
			adapter.notifyDataSetChanged();

			// 判断最后列表是否非空;为空，去掉"加载更多"按钮
			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				// More pages remain, so the footer is restored in case an earlier load removed it
				// on reaching Stop.
				home_server_lv2.onRefreshCompleteAddFooterView();
			}
		}
		home_server_lv2.onRefreshComplete();
	}

	/**
	 * 数据initView后,设置tab状态.
	 */
	private void setTitleView() {
		home_server_lv2.setHSFragmentActivity(mActivity);
	}



	@SuppressWarnings("unchecked")
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);

		dismissProgressDialog();

		switch (msg.what) {
		case MSG_ID_Show_Success:
			setList((ResponseVO<ServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail:
			setList(null);
			break;
		case MSG_ID_Show_Loadmore_Success:
			setList_Loadmore((ResponseVO<ServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Loadmore_Fail:
			// Failure messages carry the server text under "msg" in the bundle; it is null when
			// parsing failed.
			mToast.show(msg.getData().getString("msg"));
			home_server_lv2.onLoadmoreComplete();
			break;
		case MSG_ID_Show_Refresh_Success:
			setList_Refresh((ResponseVO<ServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Refresh_Fail:
			mToast.show(msg.getData().getString("msg"));
			home_server_lv2.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent); 

		String msg = intent.getStringExtra("msg");
		String action = intent.getAction();
 
		// The shop-info-finish branch and unmatched actions leave what at 0, so the message sent
		// at the end only dismisses the dialog.
		Message rMsg = mBaseHandler.obtainMessage();
		Bundle rBundle = new Bundle();
 
		// 初始化 数据请求响应
		if (HmAction.VS_ACTION_HomeShop_Server_List.getAction().equals(action)) {

			// 数据解析 
			ResponseParser parser = new ResponseParser();
			ResponseVO<ServerListBO> result = parser.parseServerList(context, msg);

			if (result != null
					&& result.getStatus() == ResultCode.Success.getValue()) {

				rMsg.what = MSG_ID_Show_Success;
				rMsg.obj = result;

			} else {
				rMsg.what = MSG_ID_Show_Fail;
				rBundle.putString("msg", result != null ? result.getMsg() : null);
			}

			
			
		}
		// 加载数据请求响应
		else if (HmAction.VS_ACTION_Home_Server_List_Loadmore.getAction().equals(action)) {

			// 数据解析
			ResponseParser parser = new ResponseParser();
			ResponseVO<ServerListBO> result = parser.parseServerList(context, msg);

			if (result != null
					&& result.getStatus() == ResultCode.Success.getValue()) {

				rMsg.what = MSG_ID_Show_Loadmore_Success;
				rMsg.obj = result;

			} else {
				rMsg.what = MSG_ID_Show_Loadmore_Fail;
				rBundle.putString("msg", result != null ? result.getMsg() : null);
			}

		}
		// 刷新数据请求响应
		else if (HmAction.VS_ACTION_Home_Server_List_Refresh.getAction().equals(action)) {

			// 数据解析
			ResponseParser parser = new ResponseParser();
			ResponseVO<ServerListBO> result = parser.parseServerList(context, msg);

			if (result != null
					&& result.getStatus() == ResultCode.Success.getValue()) {

				rMsg.what = MSG_ID_Show_Refresh_Success;
				rMsg.obj = result;

			} else {
				rMsg.what = MSG_ID_Show_Refresh_Fail;
				rBundle.putString("msg", result != null ? result.getMsg() : null);
			}

		}
		// 个人信息取得后查询当前服务列表
		else if (HmAction.VS_ACTION_HomeShop_Info_Finish.getAction().equals(action)) {
			// Starts the first load unless setUserVisibleHint already did; mHasLoadedOnce keeps
			// the two paths from both loading.
			if (!mHasLoadedOnce) {
				mParentView = this.getView();
				getList();
				mHasLoadedOnce = true;
			}
		}
		rMsg.setData(rBundle);
		mBaseHandler.sendMessage(rMsg);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		

		mParentView = getView();
		mActivity = (HomeShopFragmentActivity) getActivity();
		// Registers before initView, so the shop-info-finish broadcast can start a load from here
		// on.
		registerThisReceiver();
		initView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		if (AppUtil.isFastDoubleClick()) {
			return;
		}

		switch (v.getId()) {

			default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.hm_fragment_homeshop_server,
				container, false);
		mParentView = this.getView();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters before releasing the adapter, so no further shop-info-finish broadcast
		// reaches this fragment through that receiver.
		unregisterThisBroadcast();
		if (adapter != null) {
			adapter.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}


	/*
	 * 本方法用于Fragment显示和隐藏时的回调
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads on the first visible call only when a shop uid is set and the signed-in user's uid
		// equals it; otherwise the shop-info-finish broadcast starts the load.
		if (isVisibleToUser && !mHasLoadedOnce 
				&& (AppSession.getInstance().shopUid != ZeroOneLongState.Default.getValue()
				&& AppSession.getInstance().currentUser != null 
				&& AppSession.getInstance().currentUser.getUid() == AppSession.getInstance().shopUid)) {
			
			mParentView = this.getView();
			// 服务列表请求
			getList();
			mHasLoadedOnce = true; 
		} 
	}

	/**
	 * Receiver registered for the shop info finish broadcast.
	 */
	protected class ThisBroadcastReceiver extends CBroadcastReceiver {
		protected ThisBroadcastReceiver(ServerFragment activity) {
			super(activity);
		}
	}

	/**
	 * Unregisters only while a receiver is held and then clears the field, so a second call does
	 * nothing.
	 */
	protected void unregisterThisBroadcast() {
		Context context = null;
		if (null != thisBroadcastReceiver) {
			context = mContext;
			context.unregisterReceiver(thisBroadcastReceiver);
			thisBroadcastReceiver = null;
		}
	}

}
