/*
 * Shows a paged list of channel or user search results, with an optional search box, a prompt to
 * create a channel when a search finds nothing, pull-to-refresh and automatic load-more. Each
 * request goes through PindaoRemoteService under an action name. The reply arrives in
 * handleCBroadcast, is parsed by ChannelApi and is posted to mBaseHandler under a result code.
 * handleBaseMessage then routes it to handleList (first page), appendList (load-more) or
 * refreshList (refresh). The paging fields nextPage and latestTime carry state from one reply into
 * the next request, and the public static methods let outside listener classes drive the activity.
 */
package com.zenvetro.hm.activity.pindao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.PdMoreLoadmoreListener;
import com.zenvetro.V100.PdMoreRefreshListener;
import com.zenvetro.V100.PdMoreNoDataClickListener;
import com.zenvetro.V100.PdMoreNoNetClickListener;
import com.zenvetro.V100.PdMoreSearchWatcher;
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
import com.zenvetro.V100.TopicType;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserViewO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.widgets.CListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PdMoreActivity extends CBaseActivity implements View.OnClickListener {

	private CListView pindaoListView;
	private SearchPindaoAdapter adapter;
	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	private LayoutInflater inflater;

	/** 搜索 */
	private LinearLayout searchLayout;
	private LinearLayout searchPindaoLayout;
	private EditText searchEdit;
	private ImageView searchOkView;

	/** 创建频道 */
	private LinearLayout createLayout;
	private TextView createInfoView;
	private TextView createOkView;

	/** 下拉刷新 */
	private SwipeRefreshLayout refreshLayout;
	/**
	 * 加载数据返回码
	 */
	private final char codeSuccess = 200;
	/**
	 * These char constants are compile-time constants, so they can be case labels when
	 * handleBaseMessage switches on the int msg.what; each pair separates success from failure for
	 * one kind of request.
	 */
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
	 * Sent with nextPage on load-more; the default flag plus an empty string, as requestFirstPage
	 * and requestRefresh send, asks for the list from its start.
	 */
	private String latestTime = "";
	/** 跳转传递参数 */
	private String pinNew = null;
	/** 搜索频道名称 */
	private String searchName = null;
	/** 页面标题中的频道名称 */
	private String pindaoTitle = null;
	/** 是否已经点击了搜索按钮，没有搜索到结果时用于判断是否显示创建频道 */
	private boolean hasSearched = false;
	private boolean isLoading = false;

	/**
	 * Static bridges let helper listener classes reach this activity's private methods and fields;
	 * each one only forwards to the instance it is given.
	 */
	public static void requestFirstPageFromActivity(PdMoreActivity act) {
		act.requestFirstPage();
	}

	public static void loadMoreFromActivity(PdMoreActivity act) {
		act.requestLoadmore();
	}

	public static void refreshFromActivity(PdMoreActivity act) {
		act.requestRefresh();
	}

	public static SwipeRefreshLayout getRefreshLayout(PdMoreActivity act) {
		return act.refreshLayout;
	}

	public static Activity getActivity(PdMoreActivity act) {
		return act.mContext;
	}

	public static String getSearchName(PdMoreActivity act) {
		return act.searchName;
	}

	/**
	 * 设置搜索名称
	 */
	public static String setSearchName(PdMoreActivity act, String name) {
		// Returns the value just assigned, so a caller can store and use the new search name in
		// one expression.
		return act.searchName = name;
	}

	public static ImageView getSearchOkView(PdMoreActivity act) {
		return act.searchOkView;
	}

	public static void hideListViews(PdMoreActivity act) {
		act.hideViews();
	}

	public static Activity getHostActivity(PdMoreActivity act) {
		return act.mContext;
	}

	/**
	 * 设置hasSearched
	 * 
	 * @param hasSearched
	 *            true用户点击了搜索
	 */
	public static boolean setHasSearched(PdMoreActivity act, boolean hasSearched) {
		// Returns the assigned flag; setting it true lets the next first-page reply show the
		// create-channel prompt.
		return act.hasSearched = hasSearched;
	}

	/**
	 * 隐藏列表和创建频道部分
	 */
	private void hideViews() {
		// noDataView and the search box are left as they are, so a caller that also needs them
		// hidden must change them itself.
		pindaoListView.setVisibility(View.GONE);
		createLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		initTitleNavBar();
		mTitleTextView.setText(getString(R.string.hm_more_pindao_title));
		showLeftNavBtn(R.drawable.hm_d_title_back_select);

		inflater = LayoutInflater.from(mContext);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);

		/** 跳转到本页的传值处理 */
		// 判断是否Intent any parameters， yes，then we get them first
		if (getIntent().hasExtra(ParamKey2.isPinNew.getKey())) {
			// pinNew stays null when the extra is absent; it picks the search hint below and is
			// forwarded with every list request.
			pinNew = getIntent().getStringExtra(ParamKey2.isPinNew.getKey());
		}
		if (getIntent().hasExtra(ParamKey2.searchName.getKey())) {
			searchName = getIntent().getStringExtra(ParamKey2.searchName.getKey()); // 搜索的字段（用户名或频道名）
		}
		if (getIntent().hasExtra(ParamKey2.pindaoTitle.getKey())) {
			pindaoTitle = getIntent().getStringExtra(ParamKey2.pindaoTitle.getKey()); // 本页面顶部Title
			if (StringUtils.isNotEmpty(pindaoTitle)) {
				// For a pindaoTitle of "X" the title reads "X（" plus the default more-channels
				// title plus "）"; an empty extra keeps the default title set above.
				mTitleTextView.setText(pindaoTitle + "（" + getString(R.string.hm_more_pindao_title) + "）");
			}
		}

		/***
		 * 搜索部分
		 */
		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		searchPindaoLayout = (LinearLayout) findViewById(R.id.ll_search_pindao);
		searchEdit = (EditText) findViewById(R.id.ed_search);
		// The watcher receives this activity, so it can reach the static setters such as
		// setSearchName and getSearchOkView.
		searchEdit.addTextChangedListener(new PdMoreSearchWatcher(this));
		searchOkView = (ImageView) findViewById(R.id.iv_search_ok);
		searchOkView.setOnClickListener(this);
		// The search button starts disabled, so a search cannot be sent before the text watcher
		// has had a chance to react to input.
		searchOkView.setEnabled(false);

		// 搜索框显示处理
		if (TopicType.searchComingTopic.getCode().equals(pinNew)) {
			// The search box is made visible only for the two search-entry codes; for any other
			// pinNew its visibility stays as the layout defines it.
			searchLayout.setVisibility(View.VISIBLE);
			searchEdit.setHint(R.string.hm_pindao_search_hintPindao);
		} else if (TopicType.searchComingUser.getCode().equals(pinNew)) {
			searchLayout.setVisibility(View.VISIBLE);
			searchEdit.setHint(R.string.hm_pindao_search_hintUser);
		}

		/***
		 * 创建频道部分
		 */
		createLayout = (LinearLayout) findViewById(R.id.ll_pindao_create);
		createInfoView = (TextView) findViewById(R.id.tv_create_info);
		createOkView = (TextView) findViewById(R.id.tv_create_ok);
		createOkView.setOnClickListener(this);

		/***
		 * 数据列表部分
		 */
		pindaoListView = (CListView) findViewById(R.id.list_pindao_more);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		// 初始化刷新布局
		initRefresh();
		// 自动底部加载更多
		pindaoListView.setCOnLoadmoreListener(new PdMoreLoadmoreListener(this));
		// 快速滑动时暂停加载图片
		pindaoListView.setOnScrollListener(new PauseOnScrollListener(BitmapUtilsHolder.getBitmapUtils(mContext),
				false, true, pindaoListView));
		// The adapter starts empty; handleList and refreshList replace its items, and appendList
		// adds to them.
		adapter = new SearchPindaoAdapter(mContext, new ArrayList<SearchPindaoUserVBO>(), imageLoader, false);
		pindaoListView.setAdapter(adapter);

	}

	/**
	 * 处理加载第一页返回的数据
	 * 
	 * @param vo
	 */
	private void handleList(ResponseVO<SearchPindaoUserViewO> vo) {
		// The loading view is hidden before any other check, so it disappears even when the
		// network is down or the reply is null.
		loadingView.setVisibility(View.GONE);
		// The network check comes first: when there is no connection only the no-network view is
		// shown, whatever the reply holds.
		if (AppUtil.isNetworkConnected(mContext)) {
			noNetView.setVisibility(View.GONE);

			// 处理返回的数据
			if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {// 设置数据
				// 先处理创建频道部分：
				if (vo.getData().getPindaoUsers().isCreate() && hasSearched) {
					// The prompt appears only after the search button was pressed and the server
					// set isCreate; if the reply also carries a non-empty list, the block below
					// makes the list visible again beside the prompt.
					createInfoView.setText("没有找到,你可以创建\"" + searchName + "\"频道");
					createLayout.setVisibility(View.VISIBLE);
					pindaoListView.setVisibility(View.GONE);
				} else {
					createLayout.setVisibility(View.GONE);
					pindaoListView.setVisibility(View.VISIBLE);
				}

				// A missing list is treated like an empty one, as in appendList and refreshList.
				if (vo.getData().getPindaoUsers().getList() != null && !vo.getData().getPindaoUsers().getList().isEmpty()) {
					// setItems replaces the current rows, so any earlier search result is dropped.
					adapter.setItems(vo.getData().getPindaoUsers().getList());
					noDataView.setVisibility(View.GONE);
					pindaoListView.setVisibility(View.VISIBLE);
				} else {
					// The create layout may still be visible here, so the no-data view and the
					// prompt can show together.
					noDataView.setVisibility(View.VISIBLE);
				}
				// record paging info
				if (vo.getData().getPindaoUsers().getPage() != null) {
					// Paging state comes only from the first-page reply. When the next page equals
					// the Stop signal, the load-more footer is removed so no further requests
					// fire; otherwise it is added back.
					nextPage = vo.getData().getPindaoUsers().getPage().getNtof();
					// latestTime is stored only here and in refreshList, and later load-more
					// requests send it back.
					latestTime = vo.getData().getPindaoUsers().getPage().getLatestTime();
					if (nextPage == ControlSignal.Stop.getValue()) {
						pindaoListView.onLoadmoreRemoveFooterView();
					} else {
						pindaoListView.onRefreshCompleteAddFooterView();
					}
				}
			} else {
				// A failed or empty reply clears the adapter with a new empty list, so no rows
				// from an earlier search stay on screen.
				ArrayList<SearchPindaoUserVBO> list = new ArrayList<SearchPindaoUserVBO>();
				adapter.setItems(list);
				noDataView.setVisibility(View.VISIBLE);
				// The click listener is attached each time this branch runs, replacing any earlier
				// one on the same view.
				noDataView.setOnClickListener(new PdMoreNoDataClickListener(this));
				((TextView) findViewById(R.id.haoduo_nodata_info)).setText(getString(R.string.hm_no_data));
			}

		} else {
			// Only the no-network view changes; the list, the no-data view and the create prompt
			// keep their previous state.
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new PdMoreNoNetClickListener(this));
		}
	}

	/**
	 * 加载更多时处理返回的数据
	 * 
	 * @param vo
	 */
	private void appendList(ResponseVO<SearchPindaoUserViewO> vo) {
		// appendList adds rows after the existing ones; a null list adds nothing, but the paging
		// info is still read.
		if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {
			// 设置数据
			if (vo.getData().getPindaoUsers().getList() != null) {
				adapter.appendItems(vo.getData().getPindaoUsers().getList());
			}
			// record paging info
			if (vo.getData().getPindaoUsers().getPage() != null) {
				// nextPage is also updated here, so each load-more reply decides which page the
				// next scroll asks for.
				nextPage = vo.getData().getPindaoUsers().getPage().getNtof();
				if (nextPage == ControlSignal.Stop.getValue()) {
					// 停止加载更多
					pindaoListView.onLoadmoreRemoveFooterView();
				} else {
					pindaoListView.onLoadmoreComplete();
				}
			}
		} else {
			// On failure nextPage is unchanged, so a later load-more requests the same page again.
			pindaoListView.onLoadmoreComplete();
		}
	}

	private void refreshList(ResponseVO<SearchPindaoUserViewO> vo) {
		// A null reply, including the one passed after a failed refresh, changes nothing here.
		if (vo != null && vo.getData() != null && vo.getData().getPindaoUsers() != null) {
			// 设置数据
			if (vo.getData().getPindaoUsers().getList() != null) {
				// A refresh replaces all rows, so pages added by load-more are discarded.
				adapter.setItems(vo.getData().getPindaoUsers().getList());
			}
			// record paging info
			if (vo.getData().getPindaoUsers().getPage() != null) {
				nextPage = vo.getData().getPindaoUsers().getPage().getNtof();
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
		// The same colour is given four times, so the spinner does not cycle through colours.
		refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light,
				android.R.color.holo_red_light, android.R.color.holo_red_light);
		// refresh
		refreshLayout.setOnRefreshListener(new PdMoreRefreshListener(this));
	}

	/** 发起最初的请求 */
	private void requestFirstPage() {
		// Only the first-page request shows the loading view; refresh relies on the swipe spinner
		// and load-more on the list footer.
		loadingView.setVisibility(View.VISIBLE);
		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoMore_List.getValue();
		// The same action name goes to initBroadcastReceiver and to the service, and
		// handleCBroadcast compares it to decide which reply handler to use.
		initBroadcastReceiver(actionName);
		// The default flag together with an empty latestTime asks for the first page; it ignores
		// nextPage.
		int flag = FlagType.Default.getValue();
		// request
		new PindaoRemoteService(mContext).requestPindaoMore(actionName, flag, "", pinNew, searchName);
	}

	/** 发起加载更多请求 */
	private void requestLoadmore() {

		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoMore_List_Loadmore.getValue();
		// Load-more sends the nextPage and latestTime recorded from the last reply, together with
		// the same pinNew and searchName.
		initBroadcastReceiver(actionName);
		// 加载更多
		new PindaoRemoteService(mContext).requestPindaoMore(actionName, nextPage, latestTime, pinNew, searchName);

	}

	/** 发起刷新数据请求 */
	private void requestRefresh() {
		// init broadcast
		String actionName = HmAction.HM_ACTION_PindaoMore_List_Refresh.getValue();
		initBroadcastReceiver(actionName);
		// Apart from its action name, a refresh sends the same arguments as requestFirstPage, so
		// the server returns the first page again.
		int flag = FlagType.Default.getValue();
		// refresh
		new PindaoRemoteService(mContext).requestPindaoMore(actionName, flag, "", pinNew, searchName);
	}

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, including codes that match no case.
		dismissProgressDialog();
		switch (msg.what) {
		case codeSuccess:
			handleList((ResponseVO<SearchPindaoUserViewO>) msg.obj);
			break;

		case codeFail:
			// The error text placed in the bundle is not used here; the null reply takes
			// handleList's no-data branch, or its no-network branch when offline.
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
			// The message is the server text put into the bundle by handleCBroadcast; it can be
			// null when parsing returned no object.
			mToast.show(msg.getData().getString(ParamKey2.MSG.getKey()));
			// refreshList(null) changes no view, so on a failed refresh the toast is the only
			// visible result.
			refreshList(null);
			break;

		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String json = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// If the action matches none of the three names below, msg.what keeps its default and
		// handleBaseMessage finds no matching case.
		Message msg = mBaseHandler.obtainMessage();
		Bundle bundle = new Bundle();

		// 加载第一页数据返回广播
		if (HmAction.HM_ACTION_PindaoMore_List.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).fetchMoreChannels(json);

			// 处理最终返回结果
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				// A reply counts as success only when it parsed and its status equals the success
				// code; every other result takes the failure code.
				msg.what = codeSuccess;
				msg.obj = vo;
			} else {
				msg.what = codeFail;
				// The server message is kept for the failure path, and handleBaseMessage shows it
				// only for a failed refresh.
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}

		} else if (HmAction.HM_ACTION_PindaoMore_List_Loadmore.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).fetchMoreChannels(json);

			// 处理最终返回结果
			if (vo != null && vo.getStatus() == ResultCode.Success.getCode()) {
				msg.what = codeLoadmoreSuccess;
				msg.obj = vo;
			} else {
				msg.what = codeLoadmoreFail;
				bundle.putString(ParamKey2.MSG.getKey(), vo != null ? vo.getMsg() : null);
			}

		} else if (HmAction.HM_ACTION_PindaoMore_List_Refresh.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> vo = new ResponseVO<SearchPindaoUserViewO>();
			// Process response
			vo = new ChannelApi(context).fetchMoreChannels(json);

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

	@Override
	public void onClick(View v) {
		// A second tap that AppUtil counts as a fast double click is dropped before any request or
		// navigation.
		if (AppUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.iv_search_ok:
			// hasSearched is set before the request so that handleList can show the create-channel
			// prompt for this search's reply.
			hasSearched = true;
			requestFirstPage();
			break;

		case R.id.tv_create_ok:
			// 跳转创建页面
			Intent pinIntent = new Intent(mContext, PdCreatePindao1Activity.class);
			// The current searchName becomes the channel name passed to the create page; it can be
			// null if no name was given.
			pinIntent.putExtra(ParamKey2.pindaoName.getKey(), searchName);
			LayoutUtils.startActivityWithAnim(mContext, pinIntent, false);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_pindao_more);
		// Both image caches are cleared before the views are built, and again in onStop.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
		initViews();
		// The first request is sent only after initViews, because requestFirstPage and the reply
		// handlers use the views it looks up.
		requestFirstPage();
	}

	@Override
	public void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Rows are cleared when the activity is destroyed; the null check covers an activity that
		// never reached initViews.
		if (adapter != null)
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
