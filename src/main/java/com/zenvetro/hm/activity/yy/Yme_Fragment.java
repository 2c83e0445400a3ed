package com.zenvetro.hm.activity.yy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvetro.R;
import com.zenvetro.V100.AnalyticsHelper;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.AppointmentApi;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.OrderItemAdapter;
import com.zenvetro.V100.OrderStatus;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.YyOrderRequest;
import com.zenvetro.V100.ZeroOneLongState;
import com.zenvetro.common.activity.CBaseFragment;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.YY.UserAndServerListBO_Yy;
import com.zenvetro.hm.model.bean.CBaseUserAndServerBean;
import com.zenvetro.hm.widgets.CListView;

import java.util.ArrayList;

/**
 * 预约（约我的）：别人预约我的服务的订单列表，按 YyFragment 里选的状态筛选。
 * 与 MeY_Fragment 同一布局，只是接口和广播换成 Yme。
 */
public class Yme_Fragment extends CBaseFragment {

	private final char MSG_ID_Show_Success = 200;
	private final char MSG_ID_Show_Fail = 201;
	private final char MSG_ID_Show_Success_Loadmore = 400;
	private final char MSG_ID_Show_Success_Refresh = 600;
	private final char MSG_ID_Show_Fail_More = 401;
	private final char MSG_ID_Show_Success_ReSelect = 701;

	private View mParentView;
	private CListView listView;
	private OrderItemAdapter adapter;
	private LinearLayout noDataView;
	private LinearLayout noNetView;

	private int offset = FlagType.Default.getValue();
	private String latest_time = "";
	private boolean mHasLoadedOnce = false;

	private CBroadcastReceiver thisBroadcastReceiver = new CBroadcastReceiver(this);

	public Yme_Fragment() {
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !mHasLoadedOnce) {
			requestList(HmAction.HM_ACTION_Yy_Yme_List.getValue(), FlagType.Default.getValue(), "");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hm_fragment_yy_me_or_y, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mParentView = getView();
		initBroadcastReceiver2(thisBroadcastReceiver, HmAction.HM_ACTION_Yy_Yme_Status_Select_Change.getValue());
		setTitleGone(mParentView);
		noDataView = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) mParentView.findViewById(R.id.haoduo_no_net_view);
		listView = (CListView) mParentView.findViewById(R.id.home_server_lv2);
		listView.setCOnRefreshListener(new CListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (!AppUtil.isFastClick()) {
					requestList(HmAction.HM_ACTION_Yy_Yme_List_Refresh.getValue(), 0, "");
				} else {
					listView.onRefreshComplete();
				}
			}
		});
		listView.setCOnLoadmoreListener(new CListView.OnLoadmoreListener() {
			@Override
			public void onLoadmore() {
				requestList(HmAction.HM_ACTION_Yy_Yme_List_Loadmore.getValue(), offset, latest_time);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterCBroadcast2(thisBroadcastReceiver);
		if (adapter != null) {
			adapter.recycle();
		}
	}

	/** 按当前筛选状态请求一页，结果由同名广播带回 */
	private void requestList(String action, int pageOffset, String latestTime) {
		Long uid = (Long) AnalyticsHelper.get(mContext, "user_use_uid", ZeroOneLongState.Default.getValue());
		if (uid == null || uid.longValue() == ZeroOneLongState.Default.getValue()) {
			mToast.show(getString(R.string.hm_login_userid_isnodata));
			return;
		}
		mHasLoadedOnce = true;
		initBroadcastReceiver(action);
		String status = (String) AnalyticsHelper.get(mContext, "yy_Yme_status_select_code", OrderStatus.all.getCode());
		new YyOrderRequest(mContext).requestYmeList(action, uid, status, pageOffset, latestTime);
	}

	private void setList(ResponseVO<UserAndServerListBO_Yy> response) {
		if (!AppUtil.isNetworkAvailable(mContext)) {
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppUtil.isNetworkAvailable(mContext))
						requestList(HmAction.HM_ACTION_Yy_Yme_List.getValue(), FlagType.Default.getValue(), "");
					else
						CStartActivity_Network_Setting(mContext);
				}
			});
			return;
		}
		noNetView.setVisibility(View.GONE);
		boolean empty = response == null || response.getData() == null
				|| response.getData().getOrders() == null || response.getData().getOrders().isEmpty();
		adapter = new OrderItemAdapter(mContext, empty ? new ArrayList<CBaseUserAndServerBean>() : response.getData().getOrders());
		listView.setAdapter(adapter);
		noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			listView.onLoadmoreRemoveFooterView();
			return;
		}
		setPage(response.getData());
	}

	private void setPage(UserAndServerListBO_Yy data) {
		offset = data.getNtof();
		latest_time = data.getLatest_time();
		if (offset == ControlSignal.Stop.getValue()) {
			listView.onLoadmoreRemoveFooterView();
		} else {
			listView.onRefreshCompleteAddFooterView();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		dismissProgressDialog();
		ResponseVO<UserAndServerListBO_Yy> response = (ResponseVO<UserAndServerListBO_Yy>) msg.obj;
		switch (msg.what) {
		case MSG_ID_Show_Success:
			setList(response);
			break;
		case MSG_ID_Show_Fail:
			setList(null);
			break;
		case MSG_ID_Show_Success_Loadmore:
			if (response.getData().getOrders() != null) {
				adapter.addNewsToEnd(response.getData().getOrders());
				adapter.notifyDataSetChanged();
			}
			listView.onLoadmoreComplete();
			setPage(response.getData());
			break;
		case MSG_ID_Show_Success_Refresh:
			if (response.getData().getOrders() != null) {
				adapter.removeAllObj();
				adapter.addNewsToEnd(response.getData().getOrders());
			}
			adapter.notifyDataSetChanged();
			setPage(response.getData());
			listView.onRefreshComplete();
			break;
		case MSG_ID_Show_Fail_More:
			listView.onLoadmoreComplete();
			listView.onRefreshComplete();
			mToast.show(msg.getData().getString(ParamKey2.MSG.getValue()));
			break;
		case MSG_ID_Show_Success_ReSelect:
			requestList(HmAction.HM_ACTION_Yy_Yme_List.getValue(), FlagType.Default.getValue(), "");
			break;
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String action = intent.getAction();
		Message resultMessage = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();
		if (HmAction.HM_ACTION_Yy_Yme_Status_Select_Change.getValue().equals(action)) {
			resultMessage.what = MSG_ID_Show_Success_ReSelect;
		} else if (HmAction.HM_ACTION_Yy_Yme_List.getValue().equals(action)
				|| HmAction.HM_ACTION_Yy_Yme_List_Loadmore.getValue().equals(action)
				|| HmAction.HM_ACTION_Yy_Yme_List_Refresh.getValue().equals(action)) {
			ResponseVO<UserAndServerListBO_Yy> response = new AppointmentApi(context)
					.getAppointMeList(intent.getStringExtra(ParamKey2.MSG.getValue()));
			boolean success = response != null && response.getData() != null
					&& response.getStatus() == ResultCode.Success.getCode();
			if (HmAction.HM_ACTION_Yy_Yme_List.getValue().equals(action)) {
				resultMessage.what = success ? MSG_ID_Show_Success : MSG_ID_Show_Fail;
			} else {
				resultMessage.what = !success ? MSG_ID_Show_Fail_More
						: HmAction.HM_ACTION_Yy_Yme_List_Refresh.getValue().equals(action)
								? MSG_ID_Show_Success_Refresh : MSG_ID_Show_Success_Loadmore;
			}
			resultMessage.obj = response;
			bundle.putString(ParamKey2.MSG.getValue(), response != null ? response.getMsg() : null);
		}
		resultMessage.setData(bundle);
		mBaseHandler.sendMessage(resultMessage);
	}
}
