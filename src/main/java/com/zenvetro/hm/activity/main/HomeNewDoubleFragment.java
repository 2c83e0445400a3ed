/*
 * Shows a list of user-and-service pairs, filtered by criteria read through AnalyticsHelper, with
 * a first load, pull-to-refresh and load-more paging. Each request goes out through
 * HomeServerListService under its own action. The reply comes back as a broadcast, which
 * handleCBroadcast parses with HomeApi into a Message for mBaseHandler, and handleBaseMessage then
 * updates the list and the status views. The filter fields, the paging offset and latest_time are
 * shared state: getList fills the filters, and each successful response replaces offset and
 * latest_time for the next load-more. The first load runs the first time the fragment becomes
 * visible, and again whenever the filter screen broadcasts that filtering finished.
 */
package com.zenvetro.hm.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AgeRange;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.EmotionHeightFilter;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.HeightRange;
import com.zenvetro.V100.HomeApi;
import com.zenvetro.V100.HomeServerListService;
import com.zenvetro.V100.RegionFilter;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.ServerPairAdapter;
import com.zenvetro.V100.ChatTypeOption;
import com.zenvetro.V100.GenderFilter;
import com.zenvetro.V100.TradeTypeFilter;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.activity.home.HomeSX_Activity;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.widgets.CListView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeNewDoubleFragment extends CBaseFragment implements View.OnClickListener {

	/**
	 * Codes that handleCBroadcast puts in Message.what and handleBaseMessage dispatches on, with
	 * one success and failure pair per request kind. The char values widen to int, so
	 * MSG_ID_Show_Success matches a Message whose what is 200.
	 */
	final private char MSG_ID_Show_Success = 200;
	final private char MSG_ID_Show_Fail = 201;

	final private char MSG_ID_Show_Success_Loadmore = 400;
	final private char MSG_ID_Show_Fail_Loadmore = 401;

	final private char MSG_ID_Show_Success_Refresh = 600;
	final private char MSG_ID_Show_Fail_Refresh = 601;

	final private char MSG_ID_Show_SX_Finish_Success = 701;

	/**
	 * Pull-to-refresh and load-more list whose callbacks are wired in initView.
	 */
	CListView home_server_lv2;
	// 无网络
	private LinearLayout haoduo_no_net_view;
	// 加载中
	private LinearLayout haoduo_loading_view;
	// 无数据
	private LinearLayout haoduo_no_data_view;

	// 筛选条件
	String sex;
	String age;
	String height;

	String serve_content;
	String emot;

	String payer;
	String prov;
	String city;

	// 偏移量,由后台分配
	private int offset = FlagType.Default.getValue();
	/**
	 * Built anew by setList on each first load. Load-more and refresh only change its contents, so
	 * they rely on setList having built it first.
	 */
	private ServerPairAdapter adapter;

	/**
	 * Server-supplied marker sent with load-more requests; a first load and a refresh send an
	 * empty string instead.
	 */
	private String latest_time = "";
	private View mParentView;

	// get相关数据
	final void getList() {
		// The progress dialog is dismissed by handleBaseMessage on whatever message arrives next.
		loadProgressDialog(getString(R.string.hm_request_title_getdataing));
		String action = HmAction.HM_ACTION_HomeServer_List.getValue();
		// The receiver for this action is set up before the request is sent, so the reply
		// broadcast reaches handleCBroadcast.
		initBroadcastReceiver(action);

		// Each filter is read under its confirmed key, falling back to the ALL code, and kept in
		// the fields so that load-more and refresh repeat the same query.
		sex = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_sex_code_confim", GenderFilter.ALL.getCode()));

		age = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_age_code_confim", AgeRange.ALL.getCode()));
		height = String
				.valueOf(AnalyticsHelper.get(
						mContext,
						"home_user_select_height_code_confim",
						HeightRange.ALL.getCode()));

		emot = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_emot_code_confim",
				EmotionHeightFilter.ALL.getCode()));

		serve_content = String.valueOf(AnalyticsHelper
				.get(mContext, "home_user_select_servertype_code_confim",
						ChatTypeOption.ALL.getCode()));

		payer = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_payer_code",
				TradeTypeFilter.ALL.getCode()));

		prov = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_prov_code_confim_NEW",
				RegionFilter.All_prov.getCode()));

		city = String.valueOf(AnalyticsHelper.get(mContext,
				"home_user_select_city_code_confim_NEW",
				RegionFilter.All_city.getCode()));

		// This local variable shadows the field, so a first load starts from the default offset
		// with an empty latest_time. The field keeps its old value until setList replaces it.
		int offset = FlagType.Default.getValue();
		new HomeServerListService(mContext).loadHomeServerList(action, sex, age,
				height, emot, serve_content, prov, city, payer,offset, "");
	}

	/**
	 * Continues the current query with the offset and latest_time saved from the last successful
	 * response, using the filter fields that getList filled.
	 */
	final void getList_loadmore() {
		String action = HmAction.HM_ACTION_HomeServer_List_Loadmore
				.getValue();
		initBroadcastReceiver(action);
		new HomeServerListService(mContext).loadHomeServerList(action, sex, age,
				height, emot, serve_content, prov, city, payer,offset, latest_time);
	}

	/**
	 * Restarts the current filters from the first page without a progress dialog. The shared
	 * offset field changes only when setList_Refresh handles the reply.
	 */
	final void getList_refresh() {
		String action = HmAction.HM_ACTION_HomeServer_List_Refresh
				.getValue();
		initBroadcastReceiver(action);

		int offset = FlagType.Default.getValue();
		new HomeServerListService(mContext).loadHomeServerList(action, sex, age,
				height, emot, serve_content, prov, city, payer,offset, "");
	}

	// 初始化视图
	private void initView() {
		initTitleNavBar(mParentView);
		mTitleTextView.setText(getString(R.string.hm_tab_home_text));
		showRightTxtBtn(getString(R.string.hm_home_top_right_sx));
		haoduo_loading_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_loading_view);

		haoduo_no_data_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_data_view);

		haoduo_no_net_view = (LinearLayout) mParentView
				.findViewById(R.id.haoduo_no_net_view);

		// 加载list
		home_server_lv2 = (CListView) mParentView.findViewById(R.id.home_server_lv2);

		home_server_lv2.setCOnRefreshListener(new CListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// When a refresh is rejected as a fast repeat, onRefreshComplete ends the pull
				// state at once, since no reply will arrive to end it.
				if (!AppUtil.isFastClick()) {
					getList_refresh();
				} else {
					home_server_lv2.onRefreshComplete();
				}
			}
		});

		home_server_lv2.setCOnLoadmoreListener(new CListView.OnLoadmoreListener() {

			@Override
			public void onLoadmore() {
				// 防双击
				if (!AppUtil.isFastClick()) {
					getList_loadmore();
				}
			}
		});
	}

	/**
	 * Handles first-load results, and also the failure case, where vo is null. With no network,
	 * only the no-network view is updated, whatever the response holds.
	 */
	private void setList(ResponseVO<UserAndServerListBO> vo) {
		// 判断是否有网络
		if (AppUtil.isNetworkAvailable(mContext)) {
			haoduo_no_net_view.setVisibility(View.GONE);
			if (vo != null && vo.getData() != null
					&& vo.getData().getServices() != null) {
				List<CBaseUserAndServerBean> list = vo.getData().getServices();
				if (!list.isEmpty()) {
					// ntof becomes the next load-more offset. When it equals ControlSignal.Stop,
					// the footer is removed so that no further page is requested.
					this.offset = vo.getData().getNtof();
					this.latest_time = vo.getData().getLatest_time();
					adapter = new ServerPairAdapter(mContext, vo.getData().getServices());
					home_server_lv2.setAdapter(adapter);
					// 信号位判断是否还有数据
					if (offset == ControlSignal.Stop.getValue()) {
						home_server_lv2.onLoadmoreRemoveFooterView();
					}
					haoduo_no_data_view.setVisibility(View.GONE);
				} else {
					// An empty service list gives an empty adapter and the no-data view, and
					// leaves offset and latest_time unchanged.
					adapter = new ServerPairAdapter(mContext, list);
					home_server_lv2.setAdapter(adapter);
					haoduo_no_data_view.setVisibility(View.VISIBLE);
				}
			} else {
				// 返回的数据为空
				List<CBaseUserAndServerBean> bean = new ArrayList<CBaseUserAndServerBean>();

				// 设置空适配器
				adapter = new ServerPairAdapter(mContext, bean);
				home_server_lv2.setAdapter(adapter);

				// 设置ui
				haoduo_no_data_view.setVisibility(View.VISIBLE);
				
				// Tapping the no-data view repeats the first load with the saved filters.
				haoduo_no_data_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getList();
					}
				});
				((TextView) mParentView.findViewById(R.id.haoduo_nodata_info))
						.setText(getString(R.string.hm_no_data));
			}
		} else {
			// 无网布局显示
			haoduo_no_net_view.setVisibility(View.VISIBLE);
			haoduo_no_net_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// reload, or go to net setting if still offline

					if (AppUtil.isNetworkAvailable(mContext)) {
						getList();
					} else {
						CStartActivity_Network_Setting(mContext);
					}
				}
			});
		}
	}

	// 加载更多
	private void setList_Loadmore(ResponseVO<UserAndServerListBO> vo) {
		// Paging state is updated from any response that has data, even when its services list is
		// null. New items are appended; for example, a second page of ten after ten shown gives
		// twenty rows.
		if (vo != null && vo.getData() != null) {
			this.offset = vo.getData().getNtof();
			this.latest_time = vo.getData().getLatest_time();
			if (vo.getData().getServices() != null) {
				adapter.addNewsToEnd(vo.getData().getServices());
				adapter.notifyDataSetChanged();
			}
			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				home_server_lv2.onLoadmoreComplete();
			}
		} else {
			// Without data, the list only leaves its loading state, and offset keeps its old
			// value, so the next load-more asks for the same page again.
			home_server_lv2.onLoadmoreComplete();
		}
	}

	// 刷新
	private void setList_Refresh(ResponseVO<UserAndServerListBO> vo) {
		// Replaces the adapter's contents with the first page, so after several load-more pages
		// the list shrinks back to one page. With a null services list the old rows stay.
		if (vo != null && vo.getData() != null) {
			this.latest_time = vo.getData().getLatest_time();
			this.offset = vo.getData().getNtof();
			if (vo.getData().getServices() != null) {
				adapter.removeAllObj();
				adapter.addNewsToEnd(vo.getData().getServices());
			}
			adapter.notifyDataSetChanged();

			if (offset == ControlSignal.Stop.getValue()) {
				home_server_lv2.onLoadmoreRemoveFooterView();
			} else {
				// 刷新添加尾巴
				home_server_lv2.onRefreshCompleteAddFooterView();
			}
		}
		// The pull state ends in every case, including a null response.
		home_server_lv2.onRefreshComplete();
	}

	/**
	 * Opens the filter screen. Its finish is expected back as the HM_ACTION_Home_SX_Finish
	 * broadcast, which leads to getList.
	 */
	private void shaixuan() {
		// 撮合的筛选
		CStartActivity(mContext, HomeSX_Activity.class);
	}

	@Override
	protected void HandleRightNavBtn() {
		shaixuan();
	}

	/*
	 * 重写Handler
	 */
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The dialog is dismissed for every message, including load-more and refresh replies that
		// never showed it.
		dismissProgressDialog();
		switch (msg.what) {
		case MSG_ID_Show_Success:
			setList((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail:
			// The failure text stored in the bundle is not shown here; setList(null) shows the
			// no-data or no-network view instead.
			setList(null);
			break;
		case MSG_ID_Show_Success_Loadmore:
			setList_Loadmore((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail_Loadmore:
			// The hint comes from the bundle built in handleCBroadcast and is null when no
			// response was parsed.
			Bundle data = msg.getData();
			String msghint = data.getString(ParamKey2.MSG.getKey());
			mToast.show(msghint);
			home_server_lv2.onLoadmoreComplete();
			break;
		case MSG_ID_Show_Success_Refresh:
			setList_Refresh((ResponseVO<UserAndServerListBO>) msg.obj);
			break;
		case MSG_ID_Show_Fail_Refresh:
			data = msg.getData();
			msghint = data.getString(ParamKey2.MSG.getKey());
			mToast.show(msghint);
			home_server_lv2.onRefreshComplete();
			break;
		case MSG_ID_Show_SX_Finish_Success:
			// A new first load reads the newly confirmed filter codes.
			getList();
			break;
		default:
			break;
		}
	}

	/*
	 * 解析广播，把结果放进bundle发给handler
	 */
	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);

		String msgjson = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// The Message comes from mBaseHandler, so list and view updates run in handleBaseMessage
		// and not in the receiver.
		Message msg = mBaseHandler.obtainMessage();
		Bundle msginfo = new Bundle();

		// A reply counts as success only when it parsed and its status equals ResultCode.Success;
		// otherwise the server message, or null, goes into the bundle.
		if (HmAction.HM_ACTION_HomeServer_List.getValue().equals(action)) {
			// 获取相关数据
			ResponseVO<UserAndServerListBO> vo = new HomeApi(context)
					.getHomeServiceList(msgjson);

			// 成功
			if (vo != null
					&& vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success;
				msg.obj = vo;
			}
			// 失败
			else {
				msg.what = MSG_ID_Show_Fail;
				msginfo.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}
		}
		// -- "加载更多（相关信息）
		else if (HmAction.HM_ACTION_HomeServer_List_Loadmore.getValue()
				.equals(action)) {
			ResponseVO<UserAndServerListBO> vo = new HomeApi(context)
					.getHomeServiceList(msgjson);
			// 成功
			if (vo != null
					&& vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success_Loadmore;
				msg.obj = vo;
			}
			// 失败
			else {
				msg.what = MSG_ID_Show_Fail_Loadmore;
				msginfo.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}
		}
		// -- " 刷新(相关信息)
		else if (HmAction.HM_ACTION_HomeServer_List_Refresh.getValue()
				.equals(action)) {
			ResponseVO<UserAndServerListBO> vo = new HomeApi(context)
					.getHomeServiceList(msgjson);
			// 成功
			if (vo != null
					&& vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = MSG_ID_Show_Success_Refresh;
				msg.obj = vo;
			}
			// 失败
			else {
				msg.what = MSG_ID_Show_Fail_Refresh;
				msginfo.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}
		}
		// -- 筛选完成，筛选页面给出消息，跳转进行搜索
		else if (HmAction.HM_ACTION_Home_SX_Finish.getValue().equals(
				action)) {
			msg.what = MSG_ID_Show_SX_Finish_Success;
		}

		// An action that matches no branch still sends a message, with what left at 0, which falls
		// to the default case.
		msg.setData(msginfo);
		mBaseHandler.sendMessage(msg);
	}

	// 生命周期
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 加载布局
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.hm_fragment_home, container,
				false);
		// getView() does not return this root yet; mParentView is set again in onActivityCreated,
		// before initView uses it.
		mParentView = getView();
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 加载后调用
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The filter-finished receiver is registered here and unregistered in onDestroyView, so it
		// lasts as long as the view.
		super.onActivityCreated(savedInstanceState);

		mParentView = getView();

		// 初始化筛选监听器
		initBroadcastReceiver2(thisBroadcastReceiver_SX_Finish,
				HmAction.HM_ACTION_Home_SX_Finish.getValue());
		// 加载视图
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Page tracking with TCAgent is paired with the onPause call below.
		TCAgent.onResume(mContext);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loads only the first time the fragment becomes visible; later visibility changes keep
		// the current list.
		if (isVisibleToUser) {
			if (!mHasLoadedOnce) {
				getList();
				mHasLoadedOnce = true;
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		TCAgent.onPause(mContext);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		// 防双击
		if (!AppUtil.isFastClick()) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	// 注销筛选广播并回收适配器
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering pairs with the registration in onActivityCreated. The adapter is recycled
		// only if a first load ever built it.
		unregisterCBroadcast2(thisBroadcastReceiver_SX_Finish);
		if (this.adapter != null) {
			this.adapter.recycle();
		}
	}

	/**
	 * Set after the first visible load and never cleared, so recreating only the view does not
	 * trigger a reload.
	 */
	private boolean mHasLoadedOnce;
	/**
	 * Receiver for the filter-finished action, created with the fragment and registered for each
	 * view in onActivityCreated.
	 */
	private CBroadcastReceiver thisBroadcastReceiver_SX_Finish = new CBroadcastReceiver(
			this);

}
