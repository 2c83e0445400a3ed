/*
 * Shows the channels of one category, read from a serialized category object passed in the Intent,
 * with a header holding the category name and image, pull-to-refresh and automatic load-more.
 * Requests go to PindaoRemoteService as a category search under one of three action names. Replies
 * come back in handleCBroadcast, are parsed by ChannelApi and are posted to mBaseHandler under a
 * result code. handleBaseMessage then routes them to handleList, appendList or refreshList.
 * nextPage and latestTime carry paging state from replies into later requests, and the static
 * bridge methods let outside listener classes start requests.
 */
package com.zenvetro.hm.activity.pindao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.PdFenleiLoadmoreListener;
import com.zenvetro.V100.PdFenleiRefreshListener;
import com.zenvetro.V100.PdFenleiNoDataClickListener;
import com.zenvetro.V100.PdFenleiNoNetClickListener;
import com.zenvetro.V100.SearchPindaoAdapter;
import com.zenvetro.V100.StringUtils;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.ControlSignal;
import com.zenvetro.V100.SearchField;
import com.zenvetro.V100.AppSession;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserViewO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.widgets.CListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 频道分类
 */
public class PdSearchFenleiPindaoListActivity extends CBaseActivity implements View.OnClickListener {

	private CListView pindaoListView;
	private SearchPindaoAdapter adapter;
	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;

	/** 频道头部 */
	private ImageView photoView;
	private TextView nameView;

	/** 分类 */
	private ServeCatesBean serveCate;
	/**
	 * Stays 0 when the Intent has no category object, and 0 is then sent as the category.
	 */
	private int cateCode;

	/** 下拉刷新 */
	private SwipeRefreshLayout refreshLayout;
	/**
	 * 加载数据返回码
	 */
	private final char codeSuccess = 200;
	private final char codeFail = 201;
	/**
	 * 加载更多返回码
	 */
	private final char codeLoadmoreSuccess = 400;
	private final char codeLoadmoreFail = 401;
	/**
	 * 刷新返回码
	 */
	private final char codeRefreshSuccess = 600;
	private final char codeRefreshFail = 601;
	/** 分页信息 */
	private int nextPage = FlagType.Default.getValue();
	/**
	 * In this activity only refreshList assigns latestTime, so load-more requests send the empty
	 * string until a refresh reply has set it.
	 */
	private String latestTime = "";

	/**
	 * Static bridges let the listener classes created in initViews and handleList reach the
	 * private request methods; each one forwards to the given instance.
	 */
	public static void requestFirstPageFromActivity(PdSearchFenleiPindaoListActivity act) {
		act.requestFirstPage();
	}

	public static void loadMoreFromActivity(PdSearchFenleiPindaoListActivity act) {
		act.requestLoadmore();
	}

	public static void refreshFromActivity(PdSearchFenleiPindaoListActivity act) {
		act.requestRefresh();
	}

	public static SwipeRefreshLayout getRefreshLayout(PdSearchFenleiPindaoListActivity act) {
		return act.refreshLayout;
	}

	public static Activity getActivity(PdSearchFenleiPindaoListActivity act) {
		return act.mContext;
	}

	public static Activity getHostActivity(PdSearchFenleiPindaoListActivity act) {
		return act.mContext;
	}

	private void initViews() {
		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		// The fixed title is replaced by the category name below when that name is non-empty.
		mTitleTextView.setText("分类");

		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		pindaoListView = (CListView) findViewById(R.id.list_pindao_more);

		/** 初始化头部数据 */
		photoView = (ImageView) findViewById(R.id.iv_photo);
		nameView = (TextView) findViewById(R.id.tv_name);

		/** 跳转到本页的传值处理 */
		// 判断是否Intent any parameters， yes，then we get them first
		if (getIntent().hasExtra("ServeCatesBean")) {
			// The extra is read under the literal key "ServeCatesBean"; a missing or null object
			// leaves cateCode at 0 and the default title.
			serveCate = (ServeCatesBean) getIntent()
					.getSerializableExtra("ServeCatesBean");
			if (serveCate != null) {
				cateCode = serveCate.getCode();

				if (StringUtils.isNotEmpty(serveCate.getName())) {
					nameView.setText(serveCate.getName()); // 分区名称
					mTitleTextView.setText(serveCate.getName());
				} else {
					// With an empty name the header text is cleared, but the title keeps the fixed
					// text set earlier.
					nameView.setText("");
				}
			}
		}
		// The header image is requested only when the category has a non-empty picture URL;
		// otherwise the layout's image stays.
		if (serveCate != null && StringUtils.isNotEmpty(serveCate.getIntroActivePicUrl())) {
			ImageLoader.getInstance().displayImage(serveCate.getIntroActivePicUrl(), photoView,
					AppUtil.getDisplayOptions());
		}

		/***
		 * 数据列表部分
		 */
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// 初始化刷新布局
		initRefresh();

		// 自动底部加载更多
		pindaoListView.setCOnLoadmoreListener(new PdFenleiLoadmoreListener(this));
		// 快速滑动时暂停加载图片
		pindaoListView.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext),
				false, true, pindaoListView));
		// The adapter starts empty and is filled by the reply handlers.
		adapter = new SearchPindaoAdapter(mContext,
				new ArrayList<SearchPindaoUserVBO>(), imageLoader, false);
		pindaoListView.setAdapter(adapter);

	}

	/**
	 * 处理加载第一页返回的数据
	 *
	 * @param vo
	 */
	private void handleList(ResponseVO<SearchPindaoUserViewO> vo) {
		// The loading view is hidden before any check, so it disappears even when the reply failed
		// or the device is offline.
		loadingView.setVisibility(View.GONE);
		if (AppUtil.isNetworkConnected(mContext)) {
			noNetView.setVisibility(View.GONE);

			// 处理返回的数据
			if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {// 设置数据
				// Any non-null list, even an empty one, hides the no-data view, so an empty
				// category shows a blank list with no placeholder.
				if (vo.getData().getPindaoUsers().getList() != null) {
					adapter.setItems(vo.getData().getPindaoUsers().getList());
					noDataView.setVisibility(View.GONE);
				} else {
					noDataView.setVisibility(View.VISIBLE);
				}
				// record paging info
				if (vo.getData().getPindaoUsers().getPage() != null) {
					// Only nextPage is read from the first-page reply, and the footer is removed
					// on Stop but not added back otherwise.
					nextPage = vo.getData().getPindaoUsers().getPage().getNtof();

					if (nextPage == ControlSignal.Stop.getValue()) {
						pindaoListView.onLoadmoreRemoveFooterView();
					}
				}
			} else {
				// A failed reply clears the rows, shows the no-data view and attaches a new click
				// listener to it.
				ArrayList<SearchPindaoUserVBO> list = new ArrayList<SearchPindaoUserVBO>();
				adapter.setItems(list);
				noDataView.setVisibility(View.VISIBLE);
				noDataView.setOnClickListener(new PdFenleiNoDataClickListener(this));
				((TextView) findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			}

		} else {
			// Only the no-network view changes; the rows already shown stay.
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new PdFenleiNoNetClickListener(this));
		}
	}

	/**
	 * 加载更多时处理返回的数据
	 *
	 * @param vo
	 */
	private void appendList(ResponseVO<SearchPindaoUserViewO> vo) {
		if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {
			// 设置数据
			if (vo.getData().getPindaoUsers().getList() != null) {
				// A null list adds nothing, but the paging info below is still read.
				adapter.appendItems(vo.getData().getPindaoUsers().getList());
			}
			// record paging info
			if (vo.getData().getPindaoUsers().getPage() != null) {
				nextPage = vo.getData().getPindaoUsers().getPage().getNtof();
				if (nextPage == ControlSignal.Stop.getValue()) {
					// 停止加载更多
					pindaoListView.onLoadmoreRemoveFooterView();
				} else {
					pindaoListView.onLoadmoreComplete();
				}
			}
		} else {
			// On failure nextPage is unchanged, so the next load-more asks for the same page
			// again.
			pindaoListView.onLoadmoreComplete();
		}
	}

	private void refreshList(ResponseVO<SearchPindaoUserViewO> vo) {
		// A null reply, as after a failed refresh, changes no view.
		if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {
			// 设置数据
			if (vo.getData().getPindaoUsers().getList() != null) {
				adapter.setItems(vo.getData().getPindaoUsers().getList());
			}
			// record paging info
			if (vo.getData().getPindaoUsers().getPage() != null) {
				nextPage = vo.getData().getPindaoUsers().getPage().getNtof();
				// This is the only place in this activity that records latestTime for later
				// load-more requests.
				latestTime = vo.getData().getPindaoUsers().getPage().getLatestTime();
				if (nextPage == ControlSignal.Stop.getValue()) {
					pindaoListView.onLoadmoreRemoveFooterView();
				} else {
					// 刷新结束时把底部视图添加上
					pindaoListView.onRefreshCompleteAddFooterView();
				}
			}
		}
	}

	private void initRefresh() {
		refreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		refreshLayout.setProgressBackgroundColor(R.color.hm_white_best);
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light,
				android.R.color.holo_red_light, android.R.color.holo_red_light);
		// refresh
		refreshLayout.setOnRefreshListener(new PdFenleiRefreshListener(this));
	}

	/** 发起最初的请求 */
	private void requestFirstPage() {
		// The loading view is shown only for the first-page request.
		loadingView.setVisibility(View.VISIBLE);
		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoFenlei_List.getValue();
		initBroadcastReceiver(actionName);
		// The default flag with an empty latestTime asks for the first page. cateCode is turned
		// into a string, so 12 is sent as "12".
		int flag = FlagType.Default.getValue();
		// request
		new PindaoRemoteService(mContext).requestPindaoSearch(actionName, "" + cateCode, flag, "", SearchField.Category.getValue());
	}

	/** 发起加载更多请求 */
	private void requestLoadmore() {

		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoFenlei_List_Loadmore.getValue();
		// Load-more sends the nextPage and latestTime held from earlier replies, with the same
		// category and search field.
		initBroadcastReceiver(actionName);
		// 加载更多
		new PindaoRemoteService(mContext).requestPindaoSearch(actionName, "" + cateCode, nextPage, latestTime, SearchField.Category.getValue());

	}

	/** 发起刷新数据请求 */
	private void requestRefresh() {
		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoFenlei_List_Refresh.getValue();
		initBroadcastReceiver(actionName);
		// A refresh sends the same arguments as the first-page request under its own action name,
		// so the list restarts from the first page.
		int flag = FlagType.Default.getValue();
		// refresh
		new PindaoRemoteService(mContext).requestPindaoSearch(actionName, "" + cateCode, flag, "", SearchField.Category.getValue());
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, even for codes that match no case.
		dismissProgressDialog();
		switch (msg.what) {
		case codeSuccess:
			handleList((ResponseVO<SearchPindaoUserViewO>) msg.obj);
			break;

		case codeFail:
			// The error text in the bundle is not used; the null reply takes handleList's no-data
			// or no-network branch.
			handleList(null);
			break;

		case codeLoadmoreSuccess:
			appendList((ResponseVO<SearchPindaoUserViewO>) msg.obj);
			break;

		case codeLoadmoreFail:
			appendList(null);
			break;

		case codeRefreshSuccess:
			refreshList((ResponseVO<SearchPindaoUserViewO>) msg.obj);
			break;

		case codeRefreshFail:
			// The toast shows the server message put into the bundle by handleCBroadcast, which
			// can be null.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			refreshList(null);
			break;

		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String json = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// If the action matches none of the three names, msg.what keeps its default and no case in
		// handleBaseMessage matches.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// 加载第一页数据返回广播
		if (HmAction.HM_ACTION_PindaoFenlei_List.getValue().equals(action)) {
			// Replies are parsed with searchChannelsByName; success needs a parsed object whose
			// status equals the success code.
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).searchChannelsByName(json);

			// 处理最终返回结果
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeSuccess;
				msg.obj = vo;
			} else {
				msg.what = codeFail;
				// The server message, or null when parsing failed, is kept for the failure path.
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}

			// 加载更多返回广播
		} else if (HmAction.HM_ACTION_PindaoFenlei_List_Loadmore.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).searchChannelsByName(json);

			// 处理最终返回结果
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeLoadmoreSuccess;
				msg.obj = vo;
			} else {
				msg.what = codeLoadmoreFail;
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}

			// 刷新请求返回广播
		} else if (HmAction.HM_ACTION_PindaoFenlei_List_Refresh.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).searchChannelsByName(json);

			// 处理最终返回结果
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeRefreshSuccess;
				msg.obj = vo;
			} else {
				msg.what = codeRefreshFail;
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}

		}
		// The bundle is attached even on success, when it is empty.
		msg.setData(bundle);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * 返回上级
	 * 
	 * @see com.zenvetro.common.activity.CBaseActivity#HandleLeftNavBtn()
	 */
	@Override
	protected void HandleLeftNavBtn() {
		// Going back clears the rows before finish(), and onDestroy clears them again.
		if(adapter != null)
			adapter.clearItems();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Clicks that AppUtil counts as a fast double click are dropped; no view id is handled
		// after that.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		// The layout must be set before initViews, which looks up all views by id.
		setContentView(R.layout.hm_activity_pindao_fenlei);
		initViews();
		// The first request is sent after initViews, so cateCode has already been read from the
		// Intent.
		requestFirstPage();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers an activity whose adapter was never created.
		if(adapter != null)
			adapter.clearItems();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
