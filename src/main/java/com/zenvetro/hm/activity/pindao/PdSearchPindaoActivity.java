/*
 * Channel search screen. Typed text and the search icon set searchName, and requestSearchList
 * sends it through PindaoRemoteService. The reply comes back as a broadcast: handleCBroadcast
 * matches its action, fetches a ResponseVO through ChannelApi and posts a success or failure code
 * to mBaseHandler. handleBaseMessage passes main-search replies to handleSearchResult, which
 * switches between the category grid, the result list, the create prompt and the no-data and
 * no-network views. isClickSure, set by an icon tap or the static helpers, decides whether an
 * empty result offers to create a channel.
 */
package com.zenvetro.hm.activity.pindao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetro.R;
import com.zenvetro.V100.AppSession;
import com.zenvetro.V100.AppUtil;
import com.zenvetro.V100.BitmapUtilsHolder;
import com.zenvetro.V100.ChannelApi;
import com.zenvetro.V100.FlagType;
import com.zenvetro.V100.HmAction;
import com.zenvetro.V100.LayoutUtils;
import com.zenvetro.V100.NoDataClickListener;
import com.zenvetro.V100.NoDataRetryClickListener;
import com.zenvetro.V100.NoNetClickListener;
import com.zenvetro.V100.ParamKey2;
import com.zenvetro.V100.PdSearchTextWatcher;
import com.zenvetro.V100.PindaoRemoteService;
import com.zenvetro.V100.ResultCode;
import com.zenvetro.V100.SearchField;
import com.zenvetro.V100.SearchResultAdapter;
import com.zenvetro.V100.ServeCatesAdapter;
import com.zenvetro.V100.SysCodeHelper;
import com.zenvetro.common.activity.CBaseActivity;
import com.zenvetro.hm.model.Pindao.PindaoSearchVO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserVBO;
import com.zenvetro.hm.model.Pindao.SearchPindaoUserViewO;
import com.zenvetro.hm.model.ResponseVO;
import com.zenvetro.hm.model.bean.ServeCatesBean;
import com.zenvetro.hm.widgets.CListView;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PdSearchPindaoActivity extends CBaseActivity implements View.OnClickListener {
	private LayoutInflater inflater;
	private LinearLayout loadingView;
	private LinearLayout noDataView;
	private LinearLayout noNetView;
	private GridView gridView;
	private CListView pindaoListView;
	private EditText searchEdit;
	private LinearLayout typeLayout;
	private LinearLayout createLayout;
	private TextView createInfoText;
	private TextView createOkText;
	private ImageView searchOkIcon;
	/**
	 * Message what codes, paired as success/failure: 200/201 main search, 400/401 load-more,
	 * 600/601 refresh. As final char fields with constant initialisers they are compile-time
	 * constants, so they can serve as case labels against the int msg.what.
	 */
	private final char searchSuccessWhat = 200;
	private final char searchFailWhat = 201;
	private final char loadMoreSuccessWhat = 400;
	private final char loadMoreFailWhat = 401;
	private final char refreshSuccessWhat = 600;
	private final char refreshFailWhat = 601;
	private int sortType = FlagType.Default.getValue();
	private String cachedText = "";
	private String searchName = "";
	/**
	 * True after an explicit search-icon tap (or setSearching); only then may handleSearchResult
	 * show the create-channel prompt.
	 */
	private boolean isClickSure = false;
	/**
	 * Filled from the launching intent's "searchType" extra; stays "" when the extra is absent.
	 */
	private String searchType = "";

	private SearchResultAdapter userAdapter;
	ServeCatesAdapter cateAdapter;
	private List<ServeCatesBean> serveCates = new ArrayList<ServeCatesBean>();
	/**
	 * The list userAdapter is built with; handleSearchResult clears it before applying each reply.
	 */
	private List<SearchPindaoUserVBO> pindaoUsers = new ArrayList<SearchPindaoUserVBO>();
	/**
	 * Registered in onCreate for the main search action and unregistered in onDestroy.
	 */
	private CBaseActivity.CBroadcastReceiver broadcastReceiver = new CBaseActivity.CBroadcastReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().addActivity(this);
		setContentView(R.layout.hm_activity_pindao_search);
		super.initBroadcastReceiver2(broadcastReceiver,
				HmAction.HM_ACTION_PindaoSearch_List.getValue());

		Intent intent = getIntent();
		if (intent.hasExtra("searchType")) {
			searchType = intent.getStringExtra("searchType");
		}
		// In-memory bitmaps of both image loaders are dropped here and again in onStop.
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();

		// Must follow setContentView, because every view field is looked up with findViewById.
		initViews();
	}

	public void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();
		BitmapUtilsHolder.getBitmapUtils(mContext).clearMemoryCache();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterCBroadcast2(broadcastReceiver);
		// userAdapter is only set by initViews, so it is checked before clearing.
		if (userAdapter != null) {
			userAdapter.clearItems();
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	};

	@Override
	public void onPause() {
		super.onPause();
	};

	@Override
	protected void handleBaseMessage(Message msg) {
		super.handleBaseMessage(msg);
		// The progress dialog is dismissed for every message, including codes this switch does not
		// handle, such as load-more and refresh.
		dismissProgressDialog();
		ResponseVO<SearchPindaoUserViewO> vo = null;
		switch (msg.what) {
		case searchSuccessWhat:
			vo = (ResponseVO<SearchPindaoUserViewO>) msg.obj;
			handleSearchResult(vo);
			break;
		case searchFailWhat:
			handleSearchResult(null);
			break;
		}
	}

	/**
	 * 处理搜索结果
	 */
	private void handleSearchResult(
			ResponseVO<SearchPindaoUserViewO> result) {
		// Loading view is hidden before the network check, so it also disappears when offline.
		loadingView.setVisibility(View.GONE);
		if (AppUtil.isNetworkConnected(mContext)) {
			noNetView.setVisibility(View.GONE);
			// A failure message arrives here as null, just like a successful reply with no data,
			// and both take the retry branch below.
			if (result != null && result.getData() != null) {
				typeLayout.setVisibility(View.GONE);
				AppUtil
						.log("taglte", "d", "isClickSure====" + isClickSure);
				// If getPindaoUsers() is null, the result area is left hidden with the list
				// emptied and no other view changed.
				pindaoUsers.clear();
				if (result.getData().getPindaoUsers() != null) {
					// 点击确定按钮后
					if (result.getData().getPindaoUsers().isCreate()
							&& isClickSure) {
						// Prompt shown only when the server marks the name creatable and the user
						// tapped the icon; a reply to plain typing leaves the list visible
						// instead.
						createInfoText.setText("没有找到,你可以创建\"" + searchName
								+ "\"频道");
						createLayout.setVisibility(View.VISIBLE);
						pindaoListView.setVisibility(View.GONE);
					} else {
						createLayout.setVisibility(View.GONE);
						pindaoListView.setVisibility(View.VISIBLE);
					}

					// A non-empty list is made visible even when the create prompt was just shown,
					// so both can appear together.
					if (result.getData().getPindaoUsers().getList() != null
							&& !result.getData().getPindaoUsers().getList()
									.isEmpty()) {
						typeLayout.setVisibility(View.GONE);
						userAdapter.setItems(result.getData().getPindaoUsers()
								.getList());
						pindaoListView.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						// A fresh empty list goes to the adapter; tapping the no-data view here
						// uses NoDataClickListener, not the retry listener.
						List<SearchPindaoUserVBO> sPindaoUsers = new ArrayList<SearchPindaoUserVBO>();
						userAdapter.setItems(sPindaoUsers);
						pindaoListView.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
						noDataView
								.setOnClickListener(new NoDataClickListener(this));
						((TextView) findViewById(R.id.haoduo_nodata_info))
								.setText(getString(R.string.hm_no_data_SearchNoData));
						if (isClickSure) {
							pindaoListView.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				// Null reply or null payload: empty list, no-data view with a retry listener, and
				// a toast with the same text.
				List<SearchPindaoUserVBO> sPindaoUsers = new ArrayList<SearchPindaoUserVBO>();
				userAdapter.setItems(sPindaoUsers);
				pindaoListView.setVisibility(View.GONE);
				noDataView.setVisibility(View.VISIBLE);
				noDataView
						.setOnClickListener(new NoDataRetryClickListener(this));
				((TextView) findViewById(R.id.haoduo_nodata_info))
						.setText(getString(R.string.hm_no_data_SearchNoData));
				mToast.show(getString(R.string.hm_no_data_SearchNoData));
			}
		} else {
			// Offline: only the no-network view changes; the list and prompt keep whatever
			// visibility they had.
			noNetView.setVisibility(View.VISIBLE);
			noNetView.setOnClickListener(new NoNetClickListener(this));
		}
	}

	@Override
	protected void handleCBroadcast(Context context, Intent intent) {
		super.handleCBroadcast(context, intent);
		String bizMsg = intent.getStringExtra(ParamKey2.MSG.getKey());
		String action = intent.getAction();
		// One message serves all three branches; if the action matches none, it is still sent with
		// what 0 and an empty bundle, which handleBaseMessage only uses to dismiss the dialog.
		final Message msg = mBaseHandler.obtainMessage();
		Bundle data = new Bundle();
		if (HmAction.HM_ACTION_PindaoSearch_List.getValue().equals(action)) {
			ResponseVO<SearchPindaoUserViewO> result = new ResponseVO<SearchPindaoUserViewO>();
			ChannelApi channelApi = new ChannelApi(context);

			result = channelApi.searchChannelsAndContacts(bizMsg);
			// Success needs a non-null result whose status equals ResultCode.Success; otherwise
			// the server's msg, if any, goes into the bundle under the MSG key.
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = searchSuccessWhat;
				msg.obj = result;
			} else {
				msg.what = searchFailWhat;
				if (result != null) {
					data.putString(ParamKey2.MSG.getKey(), result.getMsg());
				}
			}
		} else if (HmAction.HM_ACTION_PindaoSearch_List_Loadmore.getValue()
				.equals(action)) {
			ResponseVO<PindaoSearchVO> result = new ResponseVO<PindaoSearchVO>();
			ChannelApi channelApi = new ChannelApi(context);
			// Load-more and refresh call searchChannels, which returns a PindaoSearchVO payload,
			// instead of the combined channels-and-contacts search.
			result = channelApi.searchChannels(bizMsg);
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = loadMoreSuccessWhat;
				msg.obj = result;
			} else {
				msg.what = loadMoreFailWhat;
				if (result != null) {
					data.putString(ParamKey2.MSG.getKey(), result.getMsg());
				}
			}
		} else if (HmAction.HM_ACTION_PindaoSearch_List_Refresh.getValue()
				.equals(action)) {
			ResponseVO<PindaoSearchVO> result = new ResponseVO<PindaoSearchVO>();
			ChannelApi channelApi = new ChannelApi(context);
			result = channelApi.searchChannels(bizMsg);
			if (result != null && result.getStatus() == ResultCode.Success.getCode()) {
				msg.what = refreshSuccessWhat;
				msg.obj = result;
			} else {
				msg.what = refreshFailWhat;
				if (result != null) {
					data.putString(ParamKey2.MSG.getKey(), result.getMsg());
				}
			}
		}
		msg.setData(data);
		mBaseHandler.sendMessage(msg);
	}

	/**
	 * Hit-tests the touch against the focused view's window rectangle with strict bounds. Example:
	 * an EditText at (10,100), 200x50, gives left 10, right 210, top 100, bottom 150; a touch at
	 * (50,300) is outside and returns true, and one exactly on x=10 also counts as outside.
	 * Non-EditText or null focus returns false.
	 */
	private boolean isOutsideEditText(View view, MotionEvent event) {
		if (view == null) {
			return false;
		}

		if (view instanceof EditText) {
			int[] site = { 0, 0 };
			view.getLocationInWindow(site);
			int top = site[1], bottom = top + view.getHeight(), left = site[0], right = left
					+ view.getWidth();
			return (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) ? false
					: true;
		} else {
			return false;
		}
	}

	/**
	 * A null token is skipped; HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
	 */
	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager manager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event is always passed to super, so a tap that
		// hides the keyboard still reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				// 隐藏输入法
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void initViews() {

		initTitleNavBar();
		showLeftNavBtn(R.drawable.hm_d_title_back_select);
		mTitleTextView.setText(R.string.hm_pindao_search_title);

		inflater = LayoutInflater.from(mContext);
		loadingView = (LinearLayout) findViewById(R.id.haoduo_loading_view);
		noDataView = (LinearLayout) findViewById(R.id.haoduo_no_data_view);
		noNetView = (LinearLayout) findViewById(R.id.haoduo_no_net_view);
		pindaoListView = (CListView) findViewById(R.id.list_pindao_more);

		searchEdit = (EditText) findViewById(R.id.ed_search);
		searchEdit.addTextChangedListener(new PdSearchTextWatcher(this));
		gridView = (GridView) findViewById(R.id.gridview);
		searchOkIcon = (ImageView) findViewById(R.id.iv_search_ok);
		searchOkIcon.setOnClickListener(this);
		// Starts disabled; getSearchIcon hands it to code holding this activity.
		searchOkIcon.setEnabled(false);
		createLayout = (LinearLayout) findViewById(R.id.ll_pindao_create);
		createInfoText = (TextView) findViewById(R.id.tv_create_info);
		createOkText = (TextView) findViewById(R.id.tv_create_ok);
		createOkText.setOnClickListener(this);
		typeLayout = (LinearLayout) findViewById(R.id.ll_pindao_type);
		pindaoListView.onLoadmoreRemoveFooterView();
		// xUtils listener that keeps loading images during normal scrolling, pauses them while
		// flinging, and forwards scroll events to pindaoListView.
		pindaoListView.setOnScrollListener(new PauseOnScrollListener(
				BitmapUtilsHolder.getBitmapUtils(mContext), false, true,
				pindaoListView));

		// The list adapter must exist before any search reply, since handleSearchResult calls
		// userAdapter unconditionally.
		setupListAdapter();
		setupGridAdapter();
	}

	public void setupGridAdapter() {
		cateAdapter = new ServeCatesAdapter(mContext, serveCates, imageLoader,
				true);
		gridView.setAdapter(cateAdapter);
		setupGridColumns();
	}

	public void setupListAdapter() {
		userAdapter = new SearchResultAdapter(mContext, pindaoUsers,
				imageLoader, false);
		pindaoListView.setAdapter(userAdapter);
	}

	/**
	 * Column count follows the category count up to four: 3 categories give 3 columns, 7 give 4. A
	 * null or empty list leaves the grid as set up.
	 */
	private void setupGridColumns() {
		List<ServeCatesBean> dictIdVBOs = SysCodeHelper.getServeCates(mContext);
		if (dictIdVBOs != null && !dictIdVBOs.isEmpty()) {
			if (dictIdVBOs.size() <= 4) {
				gridView.setNumColumns(dictIdVBOs.size());
			} else {
				gridView.setNumColumns(4);
			}

			cateAdapter.setItems(dictIdVBOs);
		}
	}

	/**
	 * 显示分类模块
	 */
	private void showTypeSection() {
		// Returns to the category grid; clearSearchResults reaches this from outside.
		pindaoListView.setVisibility(View.GONE);
		typeLayout.setVisibility(View.VISIBLE);
		createLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks that AppUtil.isFastClick reports as too fast are dropped, guarding against double
		// navigation or double requests.
		if (AppUtil.isFastClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.tv_create_ok:
			// 跳转到创建页面
			Intent intent = new Intent(mContext, PdCreatePindao1Activity.class);
			// The current searchName is sent on as the name for the new channel.
			intent.putExtra(ParamKey2.pindaoName.getKey(), searchName);
			LayoutUtils.startActivityWithAnim(mContext, intent, false);
			break;
		case R.id.iv_search_ok:
			// The flag is set before the request, so the reply sees it when deciding on the create
			// prompt.
			isClickSure = true;
			requestSearchList();
			break;
		}
	}

	/**
	 * 请求搜索列表
	 */
	private void requestSearchList() {
		loadingView.setVisibility(View.VISIBLE);
		// 发起搜索请求
		String action = HmAction.HM_ACTION_PindaoSearch_List.getValue();
		// This local int, always FlagType.Default, is what gets sent; the String field read from
		// the intent is not used here.
		int searchType = FlagType.Default.getValue();
		PindaoRemoteService pindaoService = new PindaoRemoteService(mContext);

		AppUtil.log("taglte", "d", "search_name===最近=" + searchName);

		// Searches by name field with an empty string as the fourth argument; the reply returns
		// through the HM_ACTION_PindaoSearch_List broadcast.
		pindaoService.requestPindaoSearch(action, searchName, searchType, "",
				SearchField.Name.getValue());
	}

	/**
	 * Static accessors through which code holding a reference to this activity reads or sets its
	 * private search state.
	 */
	public static void setSearching(PdSearchPindaoActivity activity, boolean isClickSure) {
		activity.isClickSure = isClickSure;
	}

	public static ImageView getSearchIcon(PdSearchPindaoActivity activity) {
		return activity.searchOkIcon;
	}

	public static void clearSearchResults(PdSearchPindaoActivity activity) {
		activity.showTypeSection();
	}

	public static void setSearchName(PdSearchPindaoActivity activity, String searchName) {
		activity.searchName = searchName;
	}

	public static String getSearchName(PdSearchPindaoActivity activity) {
		return activity.searchName;
	}

	public static SearchResultAdapter getSearchAdapter(PdSearchPindaoActivity activity) {
		return activity.userAdapter;
	}

	/**
	 * Starts the same request as an icon tap but leaves isClickSure unchanged.
	 */
	public static void searchPindao(PdSearchPindaoActivity activity) {
		activity.requestSearchList();
	}
}
