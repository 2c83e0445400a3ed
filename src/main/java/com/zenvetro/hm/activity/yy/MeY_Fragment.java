/*
 * Shows the signed-in user's appointment orders in a list with pull-to-refresh and load-more, and
 * sends confirm, close and pay requests for single orders. Each request method registers a
 * receiver for its own action name and passes that action to YyOrderRequest. The reply comes back
 * as a broadcast: handleCBroadcast parses its MSG extra with AppointmentApi and turns it into a
 * Message code, and handleBaseMessage then updates the list or shows a toast. The fields offset,
 * latest_time and adapter carry paging state across the first-page, refresh and load-more paths. A
 * status-change broadcast, registered once the activity is created, reloads the first page.
 */
package com.zenvetro.hm.activity.yy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.OrderItemAdapter;
import com.zenvetro.V100.AppointmentApi;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO_Yy;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.model.bean.NoDataBean;
import com.zenvetro.hm.widgets.CListView;
import com.zenvetro.hm.widgets.CListView.OnLoadmoreListener;
import com.zenvetro.hm.widgets.CListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * 预约（我的)
 */
public class MeY_Fragment extends CBaseFragment implements OnClickListener {
	/**
	 * Root view taken from getView in onActivityCreated. It must be set before initView and
	 * setList look up child views through it.
	 */
	private View mParentView;

	CListView home_server_lv2;
	private OrderItemAdapter adapter;

	private LinearLayout haoduo_loading_view;
	private LinearLayout haoduo_no_data_view;
	private LinearLayout haoduo_no_net_view;

	/**
	 * Message codes, paired as success and failure for each request kind. The handler compares
	 * msg.what against them, and each char value widens to its int value in the switch.
	 */
	private final char MSG_ID_Show_Success = 200;
	private final char MSG_ID_Show_Fail = 201;

	private final char MSG_ID_Show_Success_Loadmore = 400;
	private final char MSG_ID_Show_Fail_Loadmore = 401;

	private final char MSG_ID_Show_Success_Refresh = 600;
	private final char MSG_ID_Show_Fail_Refresh = 601;

	/**
	 * Has no failure twin, because a status-change broadcast carries no server reply that could
	 * fail.
	 */
	private final char MSG_ID_Show_Success_ReSelect = 701;

	private final char MSG_ID_Show_Success_OrderConfim = 800;
	private final char MSG_ID_Show_Fail_OrderConfim = 801;
	private final char MSG_ID_Show_Success_OrderClose = 810;
	private final char MSG_ID_Show_Fail_OrderClose = 811;
	private final char MSG_ID_Show_Success_OrderPay = 820;
	private final char MSG_ID_Show_Fail_OrderPay = 821;

	/** 上拉加载更多的offset **/
	private int offset = FlagType.Default.getValue();

	/** 上拉加载更多的time_stamp **/
	private String latest_time = "";

	/**
	 * Receiver kept only for the status-change action. It is registered in onActivityCreated,
	 * re-registered in onSaveInstanceState and unregistered in onDestroyView. The per-request
	 * receivers go through initBroadcastReceiver instead.
	 */
	private CBroadcastReceiver thisBroadcastReceiver = new CBroadcastReceiver(
			this);

	/**
	 * Read only by setUserVisibleHint to decide whether a visibility change should trigger a
	 * first-page load.
	 */
	private boolean mHasLoadedOnce = false;

	public MeY_Fragment() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getList touches no views itself, since results reach the views later through the
		// handler. This lets it run from a visibility change.
		if (isVisibleToUser && !mHasLoadedOnce) {
			getList();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater
				.inflate(R.layout.hm_fragment_yy_me_or_y, container, false);
		return view;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 不可注释
		unregisterCBroadcast2(thisBroadcastReceiver);
		// 切记一定要在Fragment生命周期结束时，执行回收机制的方法
		if (adapter != null) {
			adapter.recycle();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mParentView = getView();
		// The receiver is registered before initView runs. mParentView must already be assigned
		// here, because initView reads it.
		initBroadcastReceiver2(thisBroadcastReceiver,
				HmAction.HM_ACTION_Yy_MeY_Status_Select_Change
						.getValue());
		initView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 重新注册状态切换广播
		unregisterCBroadcast2(thisBroadcastReceiver);
		// Unregistering first keeps the same receiver object from being registered twice for the
		// status action.
		initBroadcastReceiver2(thisBroadcastReceiver,
				HmAction.HM_ACTION_Yy_MeY_Status_Select_Change
						.getValue());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Taps that come too fast are dropped. The switch has only a default branch, so any other
		// click does nothing.
		if (AppUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Loads the first page. The receiver for the list action is registered before the request is
	 * sent, so the reply broadcast reaches handleCBroadcast. The status filter comes from the
	 * stored "yy_MeY_status_select_code" value and falls back to the code for all orders. The
	 * request sends FlagType.Default as the offset and an empty time stamp.
	 */
	final void getList() {
		String param_action = HmAction.HM_ACTION_Yy_MeY_List.getValue();
		initBroadcastReceiver(param_action);
		// 列表页
		int param_offset = FlagType.Default.getValue();
		String param_status_code = (String) AnalyticsHelper
				.get(mContext, "yy_MeY_status_select_code",
						OrderStatus.all.getCode());
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		// A missing uid, or one equal to the default sentinel, counts as not logged in. A toast is
		// shown and no request goes out.
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestMeYList(param_action, param_uid,
				param_status_code, param_offset, "");
	}

	/**
	 * Asks for the next page, using the offset and latest_time stored from the last successful
	 * response so the server continues where that page ended.
	 */
	final void getList_loadmore() {
		String param_action = HmAction.HM_ACTION_Yy_MeY_List_Loadmore
				.getValue();
		initBroadcastReceiver(param_action);
		// 列表页
		String param_status_code = (String) AnalyticsHelper
				.get(mContext, "yy_MeY_status_select_code",
						OrderStatus.all.getCode());
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestMeYList(param_action, param_uid,
				param_status_code, offset, latest_time);
	}

	/**
	 * Reloads from the top with the literal offset 0 and an empty time stamp. The reply is routed
	 * to setList_Refresh, which replaces the adapter contents, instead of to setList.
	 */
	final void getList_refresh() {
		String param_action = HmAction.HM_ACTION_Yy_MeY_List_Refresh
				.getValue();
		initBroadcastReceiver(param_action);
		// 列表页
		String param_status_code = (String) AnalyticsHelper
				.get(mContext, "yy_MeY_status_select_code",
						OrderStatus.all.getCode());
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestMeYList(param_action, param_uid,
				param_status_code, 0, "");
	}

	private void initView() {
		initTitleNavBar(mParentView);
		mTitleTextView.setText(getString(R.string.hm_yy_mey_title));
		setTitleGone(mParentView);

		haoduo_loading_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_loading_view);

		haoduo_no_data_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_data_view);

		haoduo_no_net_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_net_view);

		home_server_lv2 = (CListView) mParentView
				.findViewById(R.id.home_server_lv2);
		// Under a fast click the refresh request is skipped, but onRefreshComplete is still called
		// so the pull header does not stay in its refreshing state.
		home_server_lv2.setCOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!AppUtil.isFastClick()) {// 快速点击下，结束刷新，直接返回
					getList_refresh();
				} else {
					home_server_lv2.onRefreshComplete();
				}
			}
		});
		home_server_lv2.setCOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				// The next page is requested only when the gesture is not a fast click.
				if (!AppUtil.isFastClick()) {// 快速点击下直接返回
					getList_loadmore();
				}
			}
		});
	}

	/**
	 * Applies a first-page result. With no network, only the no-network view is shown; tapping it
	 * retries when a connection exists, or else opens the network settings. A null response or
	 * null order list installs an empty adapter and a no-data view whose tap retries. Otherwise
	 * the paging state is stored and a new adapter replaces the old one.
	 */
	private void setList(ResponseVO<UserAndServerListBO_Yy> response) {
		if (!AppUtil.isNetworkAvailable(mContext)) {
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (AppUtil.isNetworkAvailable(mContext))
						getList();
					else
						CStartActivity_Network_Setting(mContext);
				}
			});
			return;
		}

		haoduo_no_net_view.setVisibility(View.GONE);
		if (response == null || response.getData() == null
				|| response.getData().getOrders() == null) {
			ArrayList<CBaseUserAndServerBean> new_list = new ArrayList<CBaseUserAndServerBean>();
			adapter = new OrderItemAdapter(mContext, new_list);
			adapter.setFragment(this);
			home_server_lv2.setAdapter(adapter);
			haoduo_no_data_view.setVisibility(View.VISIBLE);
			haoduo_no_data_view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getList();
				}
			});
			TextView haoduo_nodata_info = (TextView) mParentView
					.findViewById(R.id.haoduo_nodata_info);
			haoduo_nodata_info.setText(getString(R.string.hm_no_data));
			return;
		} else {
			// An empty order list shows the no-data view but leaves the adapter, offset and
			// latest_time as they were.
			if (response.getData().getOrders().isEmpty()) {
				haoduo_no_data_view.setVisibility(View.VISIBLE);
				return;
			}
		}
		// ntof is the offset for the next load-more call. When it equals ControlSignal.Stop,
		// paging ends below.
		offset = response.getData().getNtof();
		latest_time = response.getData().getLatest_time();

		adapter = new OrderItemAdapter(mContext, response.getData().getOrders());

		adapter.setFragment(this);
		home_server_lv2.setAdapter(adapter);
		// When the stop signal arrives, the footer is removed so load-more can no longer fire.
		// Otherwise a footer removed by an earlier stop, for example under another status filter,
		// is added back.
		if (offset == ControlSignal.Stop.getValue()) {// 停止加载更多
			home_server_lv2.onLoadmoreRemoveFooterView();
		} else {
			if (home_server_lv2 != null && home_server_lv2.isRemoveFooterView) {// 底部视图已移除时重新添加
				home_server_lv2.onRefreshCompleteAddFooterView();
			}
		}
		haoduo_no_data_view.setVisibility(View.GONE);
	}

	/**
	 * Appends a page to the current adapter, which an earlier first-page load must have created.
	 * Null data only ends the loading state and keeps the old offset and time stamp. Orders are
	 * added at the end, followed by a notify.
	 */
	private void setList_Loadmore(ResponseVO<UserAndServerListBO_Yy> response) {
		if (response == null || response.getData() == null) {
			home_server_lv2.onLoadmoreComplete();
			return;
		}
		offset = response.getData().getNtof();
		latest_time = response.getData().getLatest_time();
		if (response.getData().getOrders() != null) {
			adapter.addNewsToEnd(response.getData().getOrders());
			adapter.notifyDataSetChanged();
		}
		// The same stop rule as in setList: at Stop the footer goes away, otherwise the footer
		// just leaves its loading state.
		if (offset == ControlSignal.Stop.getValue()) {// 停止加载更多
			home_server_lv2.onLoadmoreRemoveFooterView();
		} else {
			home_server_lv2.onLoadmoreComplete();
		}
	}

	/**
	 * Replaces the list with fresh data. If no adapter exists yet, for instance after a first load
	 * that returned an empty list, an empty one is created and attached. A null order list keeps
	 * the old items but still updates offset and latest_time.
	 */
	private void setList_Refresh(ResponseVO<UserAndServerListBO_Yy> response) {
		if (response == null || response.getData() == null) {
			home_server_lv2.onRefreshComplete();
			return;
		}
		latest_time = response.getData().getLatest_time();
		offset = response.getData().getNtof();
		if (adapter == null) {
			adapter = new OrderItemAdapter(mContext, new ArrayList<CBaseUserAndServerBean>());
			adapter.setFragment(this);
			home_server_lv2.setAdapter(adapter);
		}
		if (response.getData().getOrders() != null) {
			adapter.removeAllObj();
			adapter.addNewsToEnd(response.getData().getOrders());
		}
		adapter.notifyDataSetChanged();
		if (offset == ControlSignal.Stop.getValue()) {// 停止加载更多
			home_server_lv2.onLoadmoreRemoveFooterView();
		} else {
			// Restores the footer whenever more pages remain, because an earlier refresh or
			// load-more may have removed it.
			home_server_lv2.onRefreshCompleteAddFooterView();
		}
		// Called on every non-null path, so the pull header always closes after a refresh result.
		home_server_lv2.onRefreshComplete();
	}

	/**
	 * Shows a progress dialog, which handleBaseMessage dismisses when any result message arrives.
	 * It then registers the close action and sends the order id. The uid check only guards that a
	 * user is logged in; the uid is not sent.
	 */
	public void getOrderClose(final String param_orderId) {
		loadProgressDialog(getString(R.string.hm_request_title));
		String param_action = HmAction.HM_ACTION_Yy_OrderClose
				.getValue();
		initBroadcastReceiver(param_action);
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestOrderClose(param_action,
				param_orderId);
	}

	/**
	 * Works like getOrderClose but for the confirm action. The result is routed to the confirm
	 * message codes.
	 */
	public void getOrderConfim(final String param_orderId) {
		loadProgressDialog(getString(R.string.hm_request_title));
		String param_action = HmAction.HM_ACTION_Yy_OrderConfim
				.getValue();
		initBroadcastReceiver(param_action);
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestOrderConfirm(param_action,
				param_orderId);
	}

	/**
	 * Works like getOrderClose but for the pay action. The result is parsed with payAppointment.
	 */
	public void getOrderPay(final String param_orderId) {
		loadProgressDialog(getString(R.string.hm_request_title));
		String param_action = HmAction.HM_ACTION_Yy_OrderPay.getValue();
		initBroadcastReceiver(param_action);
		Long param_uid = (Long) AnalyticsHelper.get(mContext,
				"user_use_uid",
				ZeroOneLongState.Default.getValue());
		if (param_uid == null
				|| param_uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		new YyOrderRequest(mContext).requestOrderPay(param_action, param_orderId);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// Runs for every message, list results included, so a dialog opened by an order action
		// closes whatever result comes back.
		dismissProgressDialog();
		switch (msg.what) {
		case MSG_ID_Show_Success:
			ResponseVO<UserAndServerListBO_Yy> obj_success = (ResponseVO<UserAndServerListBO_Yy>) msg.obj;
			setList(obj_success);
			break;
		case MSG_ID_Show_Fail:
			setList(null);
			break;
		case MSG_ID_Show_Success_Loadmore:
			ResponseVO<UserAndServerListBO_Yy> obj_success_loadmore = (ResponseVO<UserAndServerListBO_Yy>) msg.obj;
			setList_Loadmore(obj_success_loadmore);
			break;
		// A failed load-more ends the footer's loading state and toasts the server message, which
		// may be null if parsing failed.
		case MSG_ID_Show_Fail_Loadmore:
			home_server_lv2.onLoadmoreComplete();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Success_Refresh:
			ResponseVO<UserAndServerListBO_Yy> obj_success_refresh = (ResponseVO<UserAndServerListBO_Yy>) msg.obj;
			setList_Refresh(obj_success_refresh);
			break;
		case MSG_ID_Show_Fail_Refresh:
			home_server_lv2.onRefreshComplete();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		// The user picked another status filter, so the first page is reloaded with the newly
		// stored status code.
		case MSG_ID_Show_Success_ReSelect:
			getList();
			break;
		// After an order action succeeds, the first page is reloaded so the changed order status
		// shows up, and the server message is toasted.
		case MSG_ID_Show_Success_OrderConfim:
			getList();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Fail_OrderConfim:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Success_OrderClose:
			getList();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Fail_OrderClose:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Success_OrderPay:
			getList();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Fail_OrderPay:
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String msg = intent.getStringExtra(ParamKey2.MSG.getValue());
		String broadcastAction = intent.getAction();

		// The Message is posted to mBaseHandler at the end, so the UI is changed in
		// handleBaseMessage and not here.
		Message resultMessage = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_Yy_MeY_List.getValue().equals(
				broadcastAction)) {
			ResponseVO<UserAndServerListBO_Yy> response = new AppointmentApi(
					context).getMyAppointments(msg);

			// Success needs both a parsed response and a status equal to the Success code.
			// Otherwise the failure code is sent, with the server message in the bundle, or null
			// if parsing returned nothing.
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success;
				resultMessage.obj = response;
			} else {
				resultMessage.what = MSG_ID_Show_Fail;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Yy_MeY_List_Loadmore.getValue()
				.equals(broadcastAction)) {
			ResponseVO<UserAndServerListBO_Yy> response = new AppointmentApi(
					context).getMyAppointments(msg);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success_Loadmore;
				resultMessage.obj = response;
			} else {
				resultMessage.what = MSG_ID_Show_Fail_Loadmore;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Yy_MeY_List_Refresh.getValue()
				.equals(broadcastAction)) {
			ResponseVO<UserAndServerListBO_Yy> response = new AppointmentApi(
					context).getMyAppointments(msg);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success_Refresh;
				resultMessage.obj = response;
			} else {
				resultMessage.what = MSG_ID_Show_Fail_Refresh;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Yy_MeY_Status_Select_Change
				.getValue().equals(broadcastAction)) {
			// The status change needs no parsing. The reload itself reads the new filter when
			// getList runs.
			resultMessage.what = MSG_ID_Show_Success_ReSelect;
		} else if (HmAction.HM_ACTION_Yy_OrderConfim.getValue().equals(
				broadcastAction)) {
			ResponseVO<NoDataBean> response = new AppointmentApi(context)
					.confirmReceipt(msg);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success_OrderConfim;
				bundle.putString(ParamKey2.MSG.getValue(),
						response.getMsg());
			} else {
				resultMessage.what = MSG_ID_Show_Fail_OrderConfim;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Yy_OrderClose.getValue().equals(
				broadcastAction)) {
			// The close reply is parsed into a NoDataBean response; only its status and message
			// are used.
			ResponseVO<NoDataBean> response = new AppointmentApi(context)
					.confirmReceipt(msg);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success_OrderClose;
				bundle.putString(ParamKey2.MSG.getValue(),
						response.getMsg());
			} else {
				resultMessage.what = MSG_ID_Show_Fail_OrderClose;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		} else if (HmAction.HM_ACTION_Yy_OrderPay.getValue().equals(
				broadcastAction)) {
			// The pay reply is parsed with payAppointment. As with the other order actions,
			// success puts the server message in the bundle for the toast.
			ResponseVO<NoDataBean> response = new AppointmentApi(context)
					.payAppointment(msg);
			if (response != null
					&& response.getStatus() == ResultCode.Success.getCode()) {
				resultMessage.what = MSG_ID_Show_Success_OrderPay;
				bundle.putString(ParamKey2.MSG.getValue(),
						response.getMsg());
			} else {
				resultMessage.what = MSG_ID_Show_Fail_OrderPay;
				bundle.putString(ParamKey2.MSG.getValue(),
						response != null ? response.getMsg() : null);
			}
		}

		// The bundle is attached even when empty, so handlers that read ParamKey2.MSG get
		// null rather than failing on missing data.
		resultMessage.setData(bundle);
		mBaseHandler.sendMessage(resultMessage);
	}
}
